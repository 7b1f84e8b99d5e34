/*
 * Records one span of an MTextView's text with its start and end offsets and its text.
 */
package unnamed;

import com.garbera.mq.widget.MTextView;

public class MTextSpanItem {

	public MTextSpanItem(MTextView mtv) {
		this.owner = mtv;
	}

	final MTextView owner;

	public Object span;
	public int start;
	public int end;
	public CharSequence text;
}
