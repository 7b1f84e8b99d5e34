/*
 * Holds a fixed table of bracketed text keys, each paired with a drawable, in two static lists,
 * plus one string joining every key. addEmojis scans a Spannable for bracket tokens and attaches
 * an MqEmojiSpan over each token that equals a key in either list. The emoji text views in this
 * package call it whenever their text is set.
 */
package com.garbera.mq.widget.emoji;

import android.content.Context;
import android.text.Spannable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.garbera.mq.R;

public final class MqEmojiMap {

    /**
     * Every key from both lists joined with no separator, EmojiGirlList first, built once when the
     * class loads. Keys added to the lists later do not appear here.
     */
    public static String allEmojiKeyStr;
    /**
     * Public, mutable lists. addEmojis walks them on each call, so entries added at run time are
     * matched even though allEmojiKeyStr does not include them.
     */
    public static List<MqEmojiModel> EmojiGirlList = new ArrayList<MqEmojiModel>();
    public static List<MqEmojiModel> EmojiOtherList = new ArrayList<MqEmojiModel>();
    
    static{
    	
    	// Each key includes its brackets, because addEmojis compares the whole regex match. A key
    	// with '[' or ']' inside could never match the pattern.
    	EmojiGirlList.add(new MqEmojiModel("[鄙视]", R.drawable.pic_97));
    	EmojiGirlList.add(new MqEmojiModel("[大哭]", R.drawable.pic_d2));
    	EmojiGirlList.add(new MqEmojiModel("[病]", R.drawable.pic_96));
    	EmojiGirlList.add(new MqEmojiModel("[呆掉]", R.drawable.pic_cf));
    	EmojiGirlList.add(new MqEmojiModel("[不情愿]", R.drawable.pic_a6));
    	EmojiGirlList.add(new MqEmojiModel("[打卡]", R.drawable.pic_d1));
    	EmojiGirlList.add(new MqEmojiModel("[大笑]", R.drawable.pic_d4));
    	EmojiGirlList.add(new MqEmojiModel("[嘚瑟]", R.drawable.pic_d8));
    	EmojiGirlList.add(new MqEmojiModel("[对不起]", R.drawable.pic_e5));
    	EmojiGirlList.add(new MqEmojiModel("[尔康]", R.drawable.pic_f1));
    	EmojiGirlList.add(new MqEmojiModel("[腹黑]", R.drawable.pic_109));
    	EmojiGirlList.add(new MqEmojiModel("[鬼脸]", R.drawable.pic_12b));
    	EmojiGirlList.add(new MqEmojiModel("[鼓掌]", R.drawable.pic_12c));
    	EmojiGirlList.add(new MqEmojiModel("[害羞]", R.drawable.pic_12e));
    	EmojiGirlList.add(new MqEmojiModel("[黑线]", R.drawable.pic_13b));
    	EmojiGirlList.add(new MqEmojiModel("[哼歌]", R.drawable.pic_13c));
    	EmojiGirlList.add(new MqEmojiModel("[坏笑]", R.drawable.pic_14a));
    	
    	EmojiGirlList.add(new MqEmojiModel("[囧]", R.drawable.pic_1b8));
    	EmojiGirlList.add(new MqEmojiModel("[可怜]", R.drawable.pic_1bb));
    	EmojiGirlList.add(new MqEmojiModel("[抠鼻屎]", R.drawable.pic_1be));
    	EmojiGirlList.add(new MqEmojiModel("[狂怒]", R.drawable.pic_1bf));
    	EmojiGirlList.add(new MqEmojiModel("[困]", R.drawable.pic_1c0));
    	EmojiGirlList.add(new MqEmojiModel("[卖萌]", R.drawable.pic_1fa));
    	EmojiGirlList.add(new MqEmojiModel("[摸摸头]", R.drawable.pic_212));
    	EmojiGirlList.add(new MqEmojiModel("[努力]", R.drawable.pic_232));
    	EmojiGirlList.add(new MqEmojiModel("[怒骂]", R.drawable.pic_233));
    	EmojiGirlList.add(new MqEmojiModel("[呕吐]", R.drawable.pic_237));
    	EmojiGirlList.add(new MqEmojiModel("[亲亲]", R.drawable.pic_255));
    	EmojiGirlList.add(new MqEmojiModel("[求交流]", R.drawable.pic_257));
    	EmojiGirlList.add(new MqEmojiModel("[石化]", R.drawable.pic_29c));
    	EmojiGirlList.add(new MqEmojiModel("[衰]", R.drawable.pic_29e));
    	EmojiGirlList.add(new MqEmojiModel("[睡]", R.drawable.pic_29f));
    	EmojiGirlList.add(new MqEmojiModel("[偷乐]", R.drawable.pic_2dd));
    	
    	EmojiGirlList.add(new MqEmojiModel("[偷笑]", R.drawable.pic_2de));
    	EmojiGirlList.add(new MqEmojiModel("[吐舌头]", R.drawable.pic_2e1));
    	EmojiGirlList.add(new MqEmojiModel("[妄想]", R.drawable.pic_334));
    	EmojiGirlList.add(new MqEmojiModel("[无所谓]", R.drawable.pic_34e));
    	EmojiGirlList.add(new MqEmojiModel("[无语]", R.drawable.pic_34f));
    	EmojiGirlList.add(new MqEmojiModel("[吓]", R.drawable.pic_350));
    	EmojiGirlList.add(new MqEmojiModel("[嘘]", R.drawable.pic_356));
    	EmojiGirlList.add(new MqEmojiModel("[眼冒心]", R.drawable.pic_359));
    	EmojiGirlList.add(new MqEmojiModel("[疑问]", R.drawable.pic_35d));
    	
    	EmojiGirlList.add(new MqEmojiModel("[忧愁]", R.drawable.pic_35e));
    	EmojiGirlList.add(new MqEmojiModel("[晕]", R.drawable.pic_35f));
    	// Matching is case-sensitive, so text containing "[Bye]" stays plain.
    	EmojiGirlList.add(new MqEmojiModel("[bye]", R.drawable.pic_360));
    	EmojiGirlList.add(new MqEmojiModel("[震惊]", R.drawable.pic_364));
    	EmojiGirlList.add(new MqEmojiModel("[抓狂]", R.drawable.pic_365));
    	EmojiGirlList.add(new MqEmojiModel("[砖头砸]", R.drawable.pic_366));

    	
    	// Keys must differ from those in EmojiGirlList; a key in both lists would get two spans
    	// over the same range.
    	EmojiOtherList.add(new MqEmojiModel("[沙发]", R.drawable.pic_27c));
    	EmojiOtherList.add(new MqEmojiModel("[板凳]", R.drawable.pic_78));
    	EmojiOtherList.add(new MqEmojiModel("[早安]", R.drawable.pic_362));
    	EmojiOtherList.add(new MqEmojiModel("[晚安]", R.drawable.pic_333));
    	EmojiOtherList.add(new MqEmojiModel("[路过]", R.drawable.pic_1f8));
    	EmojiOtherList.add(new MqEmojiModel("[体重秤]", R.drawable.pic_2bd));
    	EmojiOtherList.add(new MqEmojiModel("[哑铃]", R.drawable.pic_357));
    	EmojiOtherList.add(new MqEmojiModel("[健身自行车]", R.drawable.pic_1b5));
    	
    	EmojiOtherList.add(new MqEmojiModel("[上升]", R.drawable.pic_27d));
    	EmojiOtherList.add(new MqEmojiModel("[下降]", R.drawable.pic_351));
    	EmojiOtherList.add(new MqEmojiModel("[米饭]", R.drawable.pic_20d));
    	EmojiOtherList.add(new MqEmojiModel("[苹果]", R.drawable.pic_245));
    	EmojiOtherList.add(new MqEmojiModel("[樱桃]", R.drawable.pic_35b));
    	
    	EmojiOtherList.add(new MqEmojiModel("[咖啡]", R.drawable.pic_1ba));
    	EmojiOtherList.add(new MqEmojiModel("[蛋糕]", R.drawable.pic_d3));
    	EmojiOtherList.add(new MqEmojiModel("[薯条]", R.drawable.pic_2a0));
    	
        EmojiOtherList.add(new MqEmojiModel("[吻]", R.drawable.pic_342));
        EmojiOtherList.add(new MqEmojiModel("[心]", R.drawable.pic_352));
    	EmojiOtherList.add(new MqEmojiModel("[心碎]", R.drawable.pic_354));
    	EmojiOtherList.add(new MqEmojiModel("[一团乱麻]", R.drawable.pic_35c));
    	EmojiOtherList.add(new MqEmojiModel("[落叶]", R.drawable.pic_1f9));
        EmojiOtherList.add(new MqEmojiModel("[时钟]", R.drawable.pic_29d));
    	EmojiOtherList.add(new MqEmojiModel("[大红花]", R.drawable.pic_ce));
    	EmojiOtherList.add(new MqEmojiModel("[金币]", R.drawable.pic_1b7));
        EmojiOtherList.add(new MqEmojiModel("[棒棒糖]", R.drawable.pic_79));
    	EmojiOtherList.add(new MqEmojiModel("[蝴蝶结]", R.drawable.pic_14b));
    	EmojiOtherList.add(new MqEmojiModel("[礼物]", R.drawable.pic_1ca));
    	
    	EmojiOtherList.add(new MqEmojiModel("[掌声]", R.drawable.pic_12d));
    	EmojiOtherList.add(new MqEmojiModel("[ok]", R.drawable.pic_235));
    	EmojiOtherList.add(new MqEmojiModel("[yeah]", R.drawable.pic_35a));
    	EmojiOtherList.add(new MqEmojiModel("[赞]", R.drawable.pic_361));
    	EmojiOtherList.add(new MqEmojiModel("[肌肉]", R.drawable.pic_1b9));
    	EmojiOtherList.add(new MqEmojiModel("[爱你]", R.drawable.pic_68));
    	EmojiOtherList.add(new MqEmojiModel("[完美]", R.drawable.pic_335));
    	EmojiOtherList.add(new MqEmojiModel("[加号]", R.drawable.pic_1b4));
    	EmojiOtherList.add(new MqEmojiModel("[勾勾]", R.drawable.pic_10b));
    	EmojiOtherList.add(new MqEmojiModel("[叉叉]", R.drawable.pic_ac));
    	EmojiOtherList.add(new MqEmojiModel("[气球]", R.drawable.pic_256));
    	EmojiOtherList.add(new MqEmojiModel("[星星]", R.drawable.pic_353));
    	EmojiOtherList.add(new MqEmojiModel("[烟火]", R.drawable.pic_358));
    	
    	EmojiOtherList.add(new MqEmojiModel("[喇叭]", R.drawable.pic_1c1));
    	EmojiOtherList.add(new MqEmojiModel("[放大镜]", R.drawable.pic_fb));
    	EmojiOtherList.add(new MqEmojiModel("[铁锤]", R.drawable.pic_2b2));
    	EmojiOtherList.add(new MqEmojiModel("[便便]", R.drawable.pic_92));
		EmojiOtherList.add(new MqEmojiModel("[炸弹]", R.drawable.pic_363));
		EmojiOtherList.add(new MqEmojiModel("[胶囊]", R.drawable.pic_1b6));
    	
    	// Runs after both lists are filled, since a static block runs top to bottom.
    	StringBuilder allKeySB = new StringBuilder();
    	for(MqEmojiModel model:EmojiGirlList)
    	{
    		allKeySB.append(model.getName());
    	}
    	for(MqEmojiModel model:EmojiOtherList)
    	{
    		allKeySB.append(model.getName());
    	}
    	
    	allEmojiKeyStr = allKeySB.toString();
    }

    /**
     * Only static members; the class is never instantiated.
     */
    private MqEmojiMap() {
    	
    }


    /**
     * emojiSize and baseSize go unchanged to every MqEmojiSpan created; the span sizes itself from
     * baseSize. Spans are set on the given text in place, and unknown tokens such as "[abc]" are
     * left as plain text.
     */
    public static void addEmojis(Context context, Spannable text, int emojiSize, int baseSize) {

	        Pattern pattern;
	    	
	    	// Matches '[' then one or more non-bracket characters, taken lazily, then ']'. In
	    	// "a[[大哭]]b" the try at index 1 fails on the second '[', and the match is "[大哭]" from
	    	// 2 to 6. "[]" never matches.
	    	pattern = Pattern.compile("\\[([^\\[\\]]+?)\\]");
	        
	        // Setting spans does not change the characters, so the matcher keeps scanning the same
	        // text safely.
	        for (Matcher matcher = pattern.matcher(text); matcher.find();) {
	        	
	        	// No break after a hit: each token is compared against all 94 keys across both
	        	// lists.
	        	for(MqEmojiModel model:EmojiGirlList){
	                if(model.getName().equals(matcher.group())){
	         	           // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the token
	         	           // outside the image span.
	         	           text.setSpan(new MqEmojiSpan(context, model.getResource(), emojiSize, baseSize),
	                                   matcher.start(), matcher.end(),
	                                   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	                }
		        }
	        	
	        	for(MqEmojiModel model:EmojiOtherList){
	                if(model.getName().equals(matcher.group())){
	         	           text.setSpan(new MqEmojiSpan(context, model.getResource(), emojiSize, baseSize),
	                                   matcher.start(), matcher.end(),
	                                   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	                }
		        }
	        }
	    
	    }   
}
