<%@ include file="/commons/taglibs.jsp"%>
<html><head><script src="${ctx}/commons/dtree/dtree.js"></script></head><body>
<h3>工单模板</h3>
<p>新建模板：<a href="${ctx}/module/service/worksingle/singleTemp.ehtm?selMob=1">呼入</a> <a href="${ctx}/module/service/worksingle/singleTemp.ehtm?selMob=2">咨询</a> <a href="${ctx}/module/service/worksingle/singleTemp.ehtm?selMob=3">投诉</a></p>
${htmlStr}
<iframe name="right_1" width="100%" height="500"></iframe>
</body></html>
