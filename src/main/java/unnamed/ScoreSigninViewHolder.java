package unnamed;

import android.view.View;
import android.widget.TextView;

import com.garbera.mq.view.adapter.group.score.ScoreSigninAdapter;

/**
 * view holder class of score sign in adapter!
 * 
 */
public class ScoreSigninViewHolder {
	
	/**
	 * The fields are private, so the adapter reaches them only through the static accessors below.
	 */
	private View view;
	private TextView textView;
	
	final ScoreSigninAdapter adapter ;

	private ScoreSigninViewHolder(ScoreSigninAdapter adapter) {
		this.adapter = adapter;
	}

	// the second parameter only selects this constructor, its value is unused
	public ScoreSigninViewHolder(ScoreSigninAdapter adapter, ScoreSigninAccessor marker) {
		this(adapter);
	}

	/**
	 * Setters return the value they store, so a lookup can be assigned and used in one expression.
	 */
	public static View setView(ScoreSigninViewHolder holder, View view) {
		holder.view = view;
		return view;
	}
	
	public static View getView(ScoreSigninViewHolder holder) {
		return holder.view;
	}
	
	public static TextView setTextView(ScoreSigninViewHolder holder, TextView textView) {
		holder.textView = textView;
		return textView;
	}

	public static TextView getTextView(ScoreSigninViewHolder holder) {
		return holder.textView;
	}

}
