package com.tordazo.cdao.worktable;

import com.tordazo.bean.worktable.NoteBookBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 记事本
 */
public interface INoteBookDao {
    /**
     * 新增记事
     */
    boolean saveNoteBook(NoteBookBean noteBookBean);


    /**
     * 通过id查询记事
     */
    NoteBookBean getNoteBookByProperty(NoteBookBean noteBookBean);

    /**
     * 查询记事列表
     */
    List getNoteBookList(HttpServletRequest request, NoteBookBean noteBookBean);

    /**
     * 删除记事
     */
    boolean removeNoteBook(NoteBookBean noteBookBean);
}
