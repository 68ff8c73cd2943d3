package com.tordazo.cdao.worktable;

import com.tordazo.bean.worktable.DeptNoteBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 部门公告
 */
public interface IDeptNote {

    /**
     * 查看通知
     */
    DeptNoteBean getDeptNoteBeanByProperty(DeptNoteBean deptNoteBean);

    /**
     * 查看通知列表
     */
    List getDeptNoteList(DeptNoteBean deptNoteBean, HttpServletRequest request);

    /**
     * 获取部门公告附加列表
     */
    boolean getAttachment(HttpServletRequest request);

    /**
     * 保存通知
     */
    boolean saveDeptNote(DeptNoteBean deptNoteBean);

    /**
     * 删除通知
     */
    boolean removeDeptNote(String dp_id);
}
