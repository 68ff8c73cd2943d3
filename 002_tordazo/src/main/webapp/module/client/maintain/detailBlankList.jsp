<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${str}明细</h3>
<p>编号 ${bbean.cbid}<br/>姓名 ${bbean.cname}<br/>性别 ${bbean.csex}<br/>电话 ${bbean.telephone}<br/>加入时间 ${bbean.createtime}<br/>审批 ${bbean.examinetype == '1' ? '已审批' : '未审批'}</p>
<p><a href="${ctx}/module/client/maintain/blankList.ehtm?clevel=${bbean.clevel}">返回</a></p>
</body></html>
