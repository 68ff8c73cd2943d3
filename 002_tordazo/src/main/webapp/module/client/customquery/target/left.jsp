<%@ include file="/commons/taglibs.jsp"%>
<p><a href="${ctx}/module/client/customquery/target/list.ehtm?type=1">客户指标</a>
   <a href="${ctx}/module/client/customquery/target/list.ehtm?type=2">其他指标</a>
   <a href="${ctx}/module/client/customquery/target/queryCustom.ehtm">自定义条件</a>
   <a href="${ctx}/module/client/imp/forwordClientCustom.ehtm?type=1">从客户字段生成</a></p>
