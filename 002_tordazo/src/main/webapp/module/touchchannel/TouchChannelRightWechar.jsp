<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>微信记录</h3>
<p><a href="${ctx}/module/touchchannel/TouchChannelLeft.ehtm">渠道</a></p>
<form action="${ctx}/module/touchchannel/TouchChannelRightWechar.ehtm" method="post">
  <input type="hidden" name="channel_class" value="${formBean.channel_class}"/>
  微信号 <input type="text" name="wechat" value="${formBean.wechat}"/>
  内容 <input type="text" name="content" value="${formBean.content}"/>
  时间 <input type="text" name="stime" value="${formBean.stime}"/> 至 <input type="text" name="etime" value="${formBean.etime}"/> (yyyy-MM-dd)
  <input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/touchchannel/TouchChannelRightWechar.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="wechat" title="微信号"/>
    <ec:column property="drea" title="地区"/>
    <ec:column property="sex" title="性别"/>
    <ec:column property="content" title="内容"/>
    <ec:column property="creattime" title="时间"/>
    <ec:column property="id" title="操作"><a href="${ctx}/module/touchchannel/record_webchar.ehtm?id=${row.id}">查看</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
