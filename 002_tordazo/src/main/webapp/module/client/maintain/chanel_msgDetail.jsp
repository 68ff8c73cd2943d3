<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>短信接触明细</h3>
<p>编号 ${cbean.id}<br/>
号码 ${cbean.phonenum}<br/>内容 ${cbean.content}<br/>
时间 ${cbean.creattime}</p>
</body></html>
