<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>微信接触明细</h3>
<p>编号 ${cbean.id}<br/>
微信 ${cbean.wechat}<br/>内容 ${cbean.content}<br/>
时间 ${cbean.creattime}</p>
</body></html>
