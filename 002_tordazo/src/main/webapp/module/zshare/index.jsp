<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>共享客户 ${sessionScope.z_cid}（${deptbean.dept_name}）</h3>
<iframe name="ztree" src="${ctx}/module/zshare/tree.ehtm" width="25%" height="600"></iframe>
<iframe name="zlist" src="${ctx}/module/zshare/list.ehtm?d_id=${deptbean.dept_id}&dept_lv=${deptbean.dept_level}" width="73%" height="600"></iframe>
</body></html>
