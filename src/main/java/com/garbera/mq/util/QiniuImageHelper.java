package com.garbera.mq.util;

public class QiniuImageHelper {

	/**
	 * 根据情况处理图片，宽大于0且高不小于0时使用规则1，否则使用规则2
	 * @param url 图片原始url
	 * @param width 要输出的图片宽
	 * @param height 要输出的图片高
	 * @param qualityLevel 图片质量，0为75，其他为50
	 * @return 处理后的图片url
	 */
	public static String getCustomImageUrl(String url,int width,int height,int qualityLevel){
		String tUrl = url;
		if(!StringUtil.isNullOrEmpty(url) && (height!=0 || width !=0)){
			// Rule 1 needs a positive width, and height 0 is allowed there. A width of 0 or below
			// goes to rule 2.
			if(height>=0 && width>0){
				tUrl = getQiniuUrl(url,width,height,1,qualityLevel);
			}else{
				tUrl = getQiniuUrl(url,width,height,2,qualityLevel);
			}
		}
		return tUrl;
	}
	
	/**
	 * 根据情况处理图片，图片质量默认为75
	 * @param url 图片原始url
	 * @param width 要输出的图片宽
	 * @param height 要输出的图片高
	 * @return 处理后的图片url
	 */
	public static String getCustomImageUrl(String url,int width,int height){
		return getCustomImageUrl(url,width,height,0);
	}
	
	/**
	 * 生成在七牛上处理的图片URL
	 * @param orgUrl 图片原始url
	 * @param width 要输出的图片宽
	 * @param height 要输出的图片高
	 * @param rule 处理规则，1为按宽高缩放，2为按单边生成缩略图
	 * @param qualityLevel 图片质量，0为75，其他为50
	 * @return 处理后的图片url
	 */
	public static String getQiniuUrl(String orgUrl,int width,int height,int rule,int qualityLevel){
		int quality = 50;
		String tUrl = orgUrl;
		if(qualityLevel==0){
			quality = 75;
		}
		// Other hosts are returned unchanged. The parameters begin with "?", so the url is
		// expected to carry no query yet.
		if(orgUrl.indexOf("img7.meiquapp")>=0){
			if(rule==1){
				tUrl += "?imageView2/2/w/"+width+"/h/"+height+"/q/"+quality;
			}else if(rule==2){
				// Rule 2 appends only when one side is exactly 0. For example, width 200 and
				// height 0 give "?imageMogr2/strip/thumbnail/200x".
				if(height==0){
					tUrl +="?imageMogr2/strip/thumbnail/"+width+"x";
				}else if(width==0){
					tUrl +="?imageMogr2/strip/thumbnail/x"+height;
				}
			}
		}
		return tUrl;
	}
	
}
