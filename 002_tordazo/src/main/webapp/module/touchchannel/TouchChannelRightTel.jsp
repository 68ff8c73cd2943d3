<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>电话记录</h3>
<p><a href="${ctx}/module/touchchannel/TouchChannelLeft.ehtm">渠道</a></p>
<form action="${ctx}/module/touchchannel/TouchChannelRightTel.ehtm" method="post">
  <input type="hidden" name="channel_class" value="${formBean.channel_class}"/>
  主叫 <input type="text" name="tel_ain" value="${formBean.tel_ain}"/>
  被叫 <input type="text" name="tel_dnis" value="${formBean.tel_dnis}"/>
  时间 <input type="text" name="stime" value="${formBean.stime}"/> 至 <input type="text" name="etime" value="${formBean.etime}"/> (yyyy-MM-dd)
  <input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/touchchannel/TouchChannelRightTel.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="channel_class_name" title="渠道"/>
    <ec:column property="tel_ain" title="主叫"/>
    <ec:column property="tel_dnis" title="被叫"/>
    <ec:column property="tel_timelen" title="时长"/>
    <ec:column property="user_name" title="坐席"/>
    <ec:column property="creattime" title="时间"/>
    <ec:column property="id" title="操作"><a href="${ctx}/module/touchchannel/tel_record.ehtm?filepath=${row.tel_recpath}">录音</a> <a href="${ctx}/module/touchchannel/touchtelcostomerlist.ehtm?phone=${row.channel_class == '1' ? row.tel_dnis : row.tel_ain}&channel_class=${row.channel_class}">客户</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
