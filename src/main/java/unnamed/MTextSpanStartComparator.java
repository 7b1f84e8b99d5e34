/*
 * Orders MTextSpanItem objects by ascending start offset. Passing any other object type makes the
 * casts throw ClassCastException.
 */
package unnamed;

import com.garbera.mq.widget.MTextView;

import java.util.Comparator;

public class MTextSpanStartComparator implements Comparator {

	public MTextSpanStartComparator(MTextView mtv) {
		this.owner = mtv;
	}

	final MTextView owner;

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareStart((MTextSpanItem) lhs, (MTextSpanItem) rhs);
	}

	public int compareStart(MTextSpanItem a, MTextSpanItem b) {
		return a.start - b.start;
	}

}
