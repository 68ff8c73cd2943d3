package com.tordazo.bean.dailysales;

public class RemarkZanBean {
}
