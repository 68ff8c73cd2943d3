<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>业务与操作</h3>
<iframe name="otree" src="${ctx}/module/author/operation/tree.ehtm" width="25%" height="600"></iframe>
<iframe name="olist" src="${ctx}/module/author/operation/list.ehtm?parent_id=0" width="73%" height="600"></iframe>
</body></html>
