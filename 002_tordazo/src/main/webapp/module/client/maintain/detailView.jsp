<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${perform.cname} (${perform.cid})</h3>
<p>星标 ${perform.starflag == '1' ? '★' : '☆'}
  <a href="${ctx}/module/client/maintain/detailView.ehtm?id=${perform.cid}&starflag=${perform.starflag == '1' ? '0' : '1'}">${perform.starflag == '1' ? '取消星标' : '加星标'}</a></p>
${htmlCode}
<p>客户状态 ${cstate1Map[perform.contect_state]}　状态说明 ${perform.cstatename1}　负责人 ${perform.assign_agent}　分配时间 ${perform.assign_date}</p>
<p>订单 ${ddcount} 笔，最近 ${ddcreate_time} ${ddcreate_user}；工单 ${gdcount}；问卷 ${wjcount}；关注产品 ${count4}；订单金额 ${totalmoney}，实收 ${factincome}</p>
<p>呼出 ${callcount} 次，首次 ${calltime_first} ${callman_first}，最近 ${calltime_last} ${callman_last}，下次跟进 ${calltime_next}</p>
</body></html>
