<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p>客户 ${count}，未联系 ${no_contact}，跟进 ${to_process}，完成 ${complete}，订单 ${ord_count}，拒绝 ${rejectSum}，其他 ${otherSum}，未接通 ${notOnSum}</p>
</body></html>
