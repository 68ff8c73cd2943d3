package com.tordazo.bean.entity;

public class ValueBean {
}
