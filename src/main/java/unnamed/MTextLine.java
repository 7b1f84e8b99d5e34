/*
 * Represents one laid-out MTextView line as a height plus parallel lists of items and widths.
 * toString pairs each item with the width at the same index, so both lists must stay the same
 * length.
 */
package unnamed;

import com.garbera.mq.widget.MTextView;

import java.util.ArrayList;

public class MTextLine {

	public MTextLine(MTextView mtv) {
		items = new ArrayList<Object>();
		widths = new ArrayList<Integer>();
		this.owner = mtv;
	}

	public float height;
	public ArrayList<Object> items;
	public ArrayList<Integer> widths;

	final MTextView owner;

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("height:" + height + "   ");
		for (int i = 0; i < items.size(); i++) {
			builder.append(items.get(i) + ":" + String.valueOf(widths.get(i)));
		}
		return builder.toString();
	}
}
