package com.rendano.daikuanchaoshi.bean;

/**
 * Amounts are floats while rates and fees are doubles; overdue and costlist arrive as Strings.
 */
public class  ParameterDetail{
    public float  maxamount; //借款最大金额
    public float  minamount;  //借款最小金额
    public double interestrates;   //月利率
    public double mincounterfee; //柜台费
    public double exceedstagingfee;  //分期服务超过标准费
    public double jujianrates; //拒贷率
    public int  minseparatetimes;  //最小允许拆分次数
    public String pushmessage;   //推送消息
    public String overdue;       //逾期滞纳金
    public boolean openjujianrates;             //展示拒贷率
    public  boolean openafterfee;               //展示分期服务超出费
    public  boolean openinterestrates;          //展示月利率
    /**
     * costlist is one String, so the caller has to split it into its codes.
     */
    public String  costlist;    //费用列表  0,显示标准柜台费x%元,1,显示分期超计息费x%元 2,显示拒贷率X%,
    public double maxjujianrates; //最大展示拒贷率
    public int borrowtype;          //借款类型：0,互联网金融,1,支付通道
    public int maxseparatetimes; //最大允许拆分次数
}
