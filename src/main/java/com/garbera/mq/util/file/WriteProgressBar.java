/*
 * Holds a total size and the last whole percent reported. writeInputStream asks isSendProgress
 * before each write callback, so only the start, the end and each new whole percent are forwarded.
 */
package com.garbera.mq.util.file;

/**
 * 当对文件进行写入时,向外输出进度
 */
public abstract class WriteProgressBar {


    private long total;
    private int lastPercent;


    public final long getTotal(){
        return total;
    }

    public final void setTotal(long total){
        this.total = total;
    }
    /**
     * 向外输出的数据
     * @param total 总大小
     * @param complete 当前大小
     */
    public abstract void write(long total,long complete);

    /**
     * 判断是否输出进度
     * @param total 总大小
     * @param complete 当前大小
     * @return boolean
     */
    public boolean isSendProgress(long total,long complete){
        // Zero and total always report, and they do not update lastPercent.
        if(complete == 0 || complete == total){
            return true;
        }else{

            // With a total of 2000 and 250 bytes done, len is 20 and percent is 12, which is sent
            // only if it is above the last percent sent.
            double len = (total/(double)100);
            int percent =(int)(complete/len);
            if(percent>lastPercent){
                lastPercent = percent;
                return true;
            }else{
                return false;
            }
        }
    }
}
