package com.tordazo.bean.telesales.saletask;

public class TaskBatchBean {
}
