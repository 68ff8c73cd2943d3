<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>会员退费</h3>
<p>会员 ${mBean.cname} 会员号 ${mBean.member_id} 余额 ${mBean.balance}</p>
<form action="${ctx}/module/client/member/refundEdit.ehtm" method="post">
<input type="hidden" name="cid" value="${formBean.cid}"/>
<input type="hidden" name="curr_money" value="${formBean.curr_money}"/>
金额 <input type="text" name="result" value="${formBean.result}"/>
<br/>
日期 <input type="text" name="result_time" value="${formBean.result_time}"/>
<br/>
说明 <input type="text" name="content" value="${formBean.content}"/>
<br/>
<input type="submit" value="保存"/>
</form>
</body></html>
