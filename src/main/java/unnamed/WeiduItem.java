/*
 * Spinner entry that pairs a type code with its display label. toString returns the label, so list
 * displays show that text.
 */
package unnamed;

import com.garbera.mq.view.fragment.me.AllWeiduFragment;

public class WeiduItem{

    final AllWeiduFragment fragment;
    public int type;
    public String label;

    public WeiduItem(AllWeiduFragment allWeiduFragment, int type, String label) {
        super();
        this.fragment = allWeiduFragment;
        this.type = type;
        this.label = label;
    }

    public String toString(){
        return label;
    }

}
