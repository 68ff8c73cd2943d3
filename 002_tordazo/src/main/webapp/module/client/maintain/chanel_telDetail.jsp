<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>电话接触明细</h3>
<p>编号 ${cbean.id}<br/>
主叫 ${cbean.tel_ain}<br/>被叫 ${cbean.tel_dnis}<br/>时长 ${cbean.tel_timelen}<br/>录音 ${cbean.tel_recid}<br/>
时间 ${cbean.creattime}</p>
</body></html>
