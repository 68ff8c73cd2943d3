<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>邮件接触明细</h3>
<p>编号 ${cbean.id}<br/>
发件人 ${cbean.mail_send_address}<br/>收件人 ${cbean.mail_receive_address}<br/>标题 ${cbean.mail_title}<br/>内容 ${cbean.content}<br/>
时间 ${cbean.creattime}</p>
</body></html>
