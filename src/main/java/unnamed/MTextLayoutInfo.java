/*
 * Holds one MTextView layout result: its character range, start and end lines and heights, and its
 * rows.
 */
package unnamed;

import com.garbera.mq.widget.MTextView;

import java.util.ArrayList;

public class MTextLayoutInfo {

	public MTextLayoutInfo(MTextView mtv) {
		this.owner = mtv;
	}

	final MTextView owner;
	public int firstChar;
	public int lastChar;
	public float startHeight;
	public int startLine;
	public float endHeight;
	public int endLine;
	public ArrayList<MTextLine> rows;
}
