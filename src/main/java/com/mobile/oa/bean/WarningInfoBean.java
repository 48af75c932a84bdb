package com.mobile.oa.bean;

public class WarningInfoBean {

    public String onhandle;//表示在办件30天以下的预约件的数目
    public String tofinish;//表示完成件30天以下的预约件的数目
    public String tohandle;//表示待办件包括超时件的预约件的数目
    public String overtimenumbers;//表示预警超时的预约件的数目
    public String warningnumbersfor1;//表示1天后有多少件威要超时的预约件的数目
    public String warningnumbersfor5;//表示5天后有多少件威要超时的预约件的数目
    public String warningnumbersfor10;//表示10天后有多少件威要超时的预约件的数目
    public String warningnumbersfor15;//表示15天后有多少件威要超时的预约件的数目
    public String warningnumbersfor25;//表示25天后有多少件威要超时的预约件的数目
    public String overtimeonhandle;//表示超时在办件的预约件的数目
    public String overtimetofinish;//表示超时完成件的预约件的数目
    public String overtimetohandle;//表示超时待办件的预约件的数目

}
