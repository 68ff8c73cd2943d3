<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>QQ 记录</h3>
<p><a href="${ctx}/module/touchchannel/TouchChannelLeft.ehtm">渠道</a></p>
<form action="${ctx}/module/touchchannel/TouchChannelRightQq.ehtm" method="post">
  <input type="hidden" name="channel_class" value="${formBean.channel_class}"/>
  QQ <input type="text" name="qq" value="${formBean.qq}"/>
  内容 <input type="text" name="content" value="${formBean.content}"/>
  时间 <input type="text" name="stime" value="${formBean.stime}"/> 至 <input type="text" name="etime" value="${formBean.etime}"/> (yyyy-MM-dd)
  <input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/touchchannel/TouchChannelRightQq.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="qq" title="QQ"/>
    <ec:column property="content" title="内容"/>
    <ec:column property="creattime" title="时间"/>
    <ec:column property="id" title="操作"><a href="${ctx}/module/touchchannel/record_qq.ehtm?id=${row.id}">查看</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
