package com.tordazo.bean.touchchannel;

public class TouchChannelTreeBean {
}
