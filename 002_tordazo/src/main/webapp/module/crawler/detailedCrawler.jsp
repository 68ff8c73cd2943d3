<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${crawlerLog.title}</h3>
<p>网址：${crawlerLog.linkurl}<br/>关键字：${crawlerLog.keyword}<br/>电话：${crawlerLog.telephone}<br/>手机：${crawlerLog.mobile}<br/>
传真：${crawlerLog.fax}<br/>邮箱：${crawlerLog.mail}<br/>状态：${crawlerLog.wsname}<br/>坐席：${crawlerLog.user_name}<br/>抓取时间：${crawlerLog.linktime}</p>
<p>${crawlerLog.content}</p>
</body></html>
