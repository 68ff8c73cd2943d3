package com.tordazo.bean.author;

public class ResigtBean {
}
