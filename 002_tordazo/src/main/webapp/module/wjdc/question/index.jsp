<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<iframe name="tree" src="${ctx}/module/wjdc/question/tree.ehtm" width="200" height="500"></iframe>
<iframe name="list" src="${ctx}/module/wjdc/question/group_list.ehtm" width="800" height="500"></iframe>
</body></html>
