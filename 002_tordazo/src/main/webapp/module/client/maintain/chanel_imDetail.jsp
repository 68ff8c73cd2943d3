<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>IM接触明细</h3>
<p>编号 ${cbean.id}<br/>
IM ${cbean.imid}<br/>内容 ${cbean.content}<br/>
时间 ${cbean.creattime}</p>
</body></html>
