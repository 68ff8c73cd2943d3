package com.tordazo.bean.client;

public class PopupKillerBean {
}
