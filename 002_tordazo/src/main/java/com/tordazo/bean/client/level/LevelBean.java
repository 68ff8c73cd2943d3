package com.tordazo.bean.client.level;

public class LevelBean {
}
