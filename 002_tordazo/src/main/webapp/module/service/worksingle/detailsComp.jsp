<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${wSBean.wcName} ${wjid}</h3>
<p>客户 ${formBean.clientname}　手机 ${formBean.mobile}　电话 ${formBean.telno}　邮箱 ${formBean.email}</p>
<p>内容 ${formBean.zxcontext}</p>
<p>答复 ${formBean.dfcontext}</p>
${tableHtmlStr}
<p>类别 ${workSingle.wcName}</p>
</body></html>
