package com.tordazo.cdao.worktable;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 工作台
 */
public interface IBacklog {

    /**
     * 有效期内的部门公告
     */
    List getNoteList(HttpServletRequest request);


    /**
     * 工单列表信息
     */
    List getWorksheetList(HttpServletRequest request);


    /**
     * 工单状态
     */
    List getWorksheetStatus(HttpServletRequest request);


    /**
     * 工单回访状态
     */
    List getTalkBackWorksheet(HttpServletRequest request);

    /**
     * 通知
     */
    List getNotifyLog(HttpServletRequest request);

    /**
     * 日程查询
     */
    List getSchedule(HttpServletRequest request);
}
