package com.garbera.mq.widget.emoji;

import android.content.Context;
import android.text.Spannable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static registry of emoji keys. Each entry pairs a bracketed name with a drawable resource id,
 * and list order is kept as added.
 */
public final class MqEmojiMap {

    /**
     * All keys joined in order, girl list first: "[鄙视][大哭]…". It is built once in the static
     * block, so entries added to the lists later never appear here.
     */
    public static String allEmojiKeyStr;
    /**
     * Public, mutable lists. addEmojis reads them on every call, so later additions are matched
     * but are missing from allEmojiKeyStr.
     */
    public static List<MqEmojiModel> EmojiGirlList = new ArrayList<MqEmojiModel>();
    public static List<MqEmojiModel> EmojiOtherList = new ArrayList<MqEmojiModel>();
    
    static{
    	
    	// Keys must keep their square brackets and contain no inner brackets, or addEmojis never
    	// matches them. The ids are literal integers, so they must equal the ids in the generated
    	// resource table.
    	EmojiGirlList.add(new MqEmojiModel("[鄙视]", 2130837655));
    	EmojiGirlList.add(new MqEmojiModel("[大哭]", 2130837714));
    	EmojiGirlList.add(new MqEmojiModel("[病]", 2130837654));
    	EmojiGirlList.add(new MqEmojiModel("[呆掉]", 2130837711));
    	EmojiGirlList.add(new MqEmojiModel("[不情愿]", 2130837670));
    	EmojiGirlList.add(new MqEmojiModel("[打卡]", 2130837713));
    	EmojiGirlList.add(new MqEmojiModel("[大笑]", 2130837716));
    	EmojiGirlList.add(new MqEmojiModel("[嘚瑟]", 2130837720));
    	EmojiGirlList.add(new MqEmojiModel("[对不起]", 2130837733));
    	EmojiGirlList.add(new MqEmojiModel("[尔康]", 2130837745));
    	EmojiGirlList.add(new MqEmojiModel("[腹黑]", 2130837769));
    	EmojiGirlList.add(new MqEmojiModel("[鬼脸]", 2130837803));
    	EmojiGirlList.add(new MqEmojiModel("[鼓掌]", 2130837804));
    	EmojiGirlList.add(new MqEmojiModel("[害羞]", 2130837806));
    	EmojiGirlList.add(new MqEmojiModel("[黑线]", 2130837819));
    	EmojiGirlList.add(new MqEmojiModel("[哼歌]", 2130837820));
    	EmojiGirlList.add(new MqEmojiModel("[坏笑]", 2130837834));
    	
    	EmojiGirlList.add(new MqEmojiModel("[囧]", 2130837944));
    	EmojiGirlList.add(new MqEmojiModel("[可怜]", 2130837947));
    	EmojiGirlList.add(new MqEmojiModel("[抠鼻屎]", 2130837950));
    	EmojiGirlList.add(new MqEmojiModel("[狂怒]", 2130837951));
    	EmojiGirlList.add(new MqEmojiModel("[困]", 2130837952));
    	EmojiGirlList.add(new MqEmojiModel("[卖萌]", 2130838010));
    	EmojiGirlList.add(new MqEmojiModel("[摸摸头]", 2130838034));
    	EmojiGirlList.add(new MqEmojiModel("[努力]", 2130838066));
    	EmojiGirlList.add(new MqEmojiModel("[怒骂]", 2130838067));
    	EmojiGirlList.add(new MqEmojiModel("[呕吐]", 2130838071));
    	EmojiGirlList.add(new MqEmojiModel("[亲亲]", 2130838101));
    	EmojiGirlList.add(new MqEmojiModel("[求交流]", 2130838103));
    	EmojiGirlList.add(new MqEmojiModel("[石化]", 2130838172));
    	EmojiGirlList.add(new MqEmojiModel("[衰]", 2130838174));
    	EmojiGirlList.add(new MqEmojiModel("[睡]", 2130838175));
    	EmojiGirlList.add(new MqEmojiModel("[偷乐]", 2130838237));
    	
    	EmojiGirlList.add(new MqEmojiModel("[偷笑]", 2130838238));
    	EmojiGirlList.add(new MqEmojiModel("[吐舌头]", 2130838241));
    	EmojiGirlList.add(new MqEmojiModel("[妄想]", 2130838324));
    	EmojiGirlList.add(new MqEmojiModel("[无所谓]", 2130838350));
    	EmojiGirlList.add(new MqEmojiModel("[无语]", 2130838351));
    	EmojiGirlList.add(new MqEmojiModel("[吓]", 2130838352));
    	EmojiGirlList.add(new MqEmojiModel("[嘘]", 2130838358));
    	EmojiGirlList.add(new MqEmojiModel("[眼冒心]", 2130838361));
    	EmojiGirlList.add(new MqEmojiModel("[疑问]", 2130838365));
    	
    	EmojiGirlList.add(new MqEmojiModel("[忧愁]", 2130838366));
    	EmojiGirlList.add(new MqEmojiModel("[晕]", 2130838367));
    	EmojiGirlList.add(new MqEmojiModel("[bye]", 2130838368));
    	EmojiGirlList.add(new MqEmojiModel("[震惊]", 2130838372));
    	EmojiGirlList.add(new MqEmojiModel("[抓狂]", 2130838373));
    	EmojiGirlList.add(new MqEmojiModel("[砖头砸]", 2130838374));

    	
    	EmojiOtherList.add(new MqEmojiModel("[沙发]", 2130838140));
    	EmojiOtherList.add(new MqEmojiModel("[板凳]", 2130837624));
    	EmojiOtherList.add(new MqEmojiModel("[早安]", 2130838370));
    	EmojiOtherList.add(new MqEmojiModel("[晚安]", 2130838323));
    	EmojiOtherList.add(new MqEmojiModel("[路过]", 2130838008));
    	EmojiOtherList.add(new MqEmojiModel("[体重秤]", 2130838205));
    	EmojiOtherList.add(new MqEmojiModel("[哑铃]", 2130838359));
    	EmojiOtherList.add(new MqEmojiModel("[健身自行车]", 2130837941));
    	
    	EmojiOtherList.add(new MqEmojiModel("[上升]", 2130838141));
    	EmojiOtherList.add(new MqEmojiModel("[下降]", 2130838353));
    	EmojiOtherList.add(new MqEmojiModel("[米饭]", 2130838029));
    	EmojiOtherList.add(new MqEmojiModel("[苹果]", 2130838085));
    	EmojiOtherList.add(new MqEmojiModel("[樱桃]", 2130838363));
    	
    	EmojiOtherList.add(new MqEmojiModel("[咖啡]", 2130837946));
    	EmojiOtherList.add(new MqEmojiModel("[蛋糕]", 2130837715));
    	EmojiOtherList.add(new MqEmojiModel("[薯条]", 2130838176));
    	
        EmojiOtherList.add(new MqEmojiModel("[吻]", 2130838338));
        EmojiOtherList.add(new MqEmojiModel("[心]", 2130838354));
    	EmojiOtherList.add(new MqEmojiModel("[心碎]", 2130838356));
    	EmojiOtherList.add(new MqEmojiModel("[一团乱麻]", 2130838364));
    	EmojiOtherList.add(new MqEmojiModel("[落叶]", 2130838009));
        EmojiOtherList.add(new MqEmojiModel("[时钟]", 2130838173));
    	EmojiOtherList.add(new MqEmojiModel("[大红花]", 2130837710));
    	EmojiOtherList.add(new MqEmojiModel("[金币]", 2130837943));
        EmojiOtherList.add(new MqEmojiModel("[棒棒糖]", 2130837625));
    	EmojiOtherList.add(new MqEmojiModel("[蝴蝶结]", 2130837835));
    	EmojiOtherList.add(new MqEmojiModel("[礼物]", 2130837962));
    	
    	EmojiOtherList.add(new MqEmojiModel("[掌声]", 2130837805));
    	EmojiOtherList.add(new MqEmojiModel("[ok]", 2130838069));
    	EmojiOtherList.add(new MqEmojiModel("[yeah]", 2130838362));
    	EmojiOtherList.add(new MqEmojiModel("[赞]", 2130838369));
    	EmojiOtherList.add(new MqEmojiModel("[肌肉]", 2130837945));
    	EmojiOtherList.add(new MqEmojiModel("[爱你]", 2130837608));
    	EmojiOtherList.add(new MqEmojiModel("[完美]", 2130838325));
    	EmojiOtherList.add(new MqEmojiModel("[加号]", 2130837940));
    	EmojiOtherList.add(new MqEmojiModel("[勾勾]", 2130837771));
    	EmojiOtherList.add(new MqEmojiModel("[叉叉]", 2130837676));
    	EmojiOtherList.add(new MqEmojiModel("[气球]", 2130838102));
    	EmojiOtherList.add(new MqEmojiModel("[星星]", 2130838355));
    	EmojiOtherList.add(new MqEmojiModel("[烟火]", 2130838360));
    	
    	EmojiOtherList.add(new MqEmojiModel("[喇叭]", 2130837953));
    	EmojiOtherList.add(new MqEmojiModel("[放大镜]", 2130837755));
    	EmojiOtherList.add(new MqEmojiModel("[铁锤]", 2130838194));
    	EmojiOtherList.add(new MqEmojiModel("[便便]", 2130837650));
		EmojiOtherList.add(new MqEmojiModel("[炸弹]", 2130838371));
		EmojiOtherList.add(new MqEmojiModel("[胶囊]", 2130837942));
    	
    	// The 48 girl keys come first, then the 46 other keys.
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
     * Holds only static data, so it is never instantiated.
     */
    private MqEmojiMap() {
    	
    }


    /**
     * Modifies text in place. A span is set over each bracketed token that exactly equals a key;
     * unknown tokens stay plain text. Both sizes are passed to MqEmojiSpan unchanged.
     */
    public static void addEmojis(Context context, Spannable text, int emojiSize, int baseSize) {

	        Pattern pattern;
	    	
	    	// One or more non-bracket characters between '[' and ']'. In "a[[赞]b" only "[赞]"
	    	// matches, and "[]" never matches. The pattern is compiled again on every call.
	    	pattern = Pattern.compile("\\[([^\\[\\]]+?)\\]");
	        
	        // Each token is compared linearly against all 94 keys.
	        for (Matcher matcher = pattern.matcher(text); matcher.find();) {
	        	
	        	// Neither loop stops on a hit, so a key present in both lists would get two
	        	// stacked spans over the same range.
	        	for(MqEmojiModel model:EmojiGirlList){
	                if(model.getName().equals(matcher.group())){
	         	           // With exclusive-exclusive bounds, text typed at either edge of a token
	         	           // is not covered by its span.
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
