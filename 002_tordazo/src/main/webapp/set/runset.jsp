<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>定时抓取</h3>
<p>状态：<span id="flag">${bean.flag == '1' ? '运行' : '停止'}</span> 设定时间：${bean.ctime}</p>
<form action="${ctx}/set/runset.ehtm" method="post">
  运行时间（yyyy-MM-dd HH:mm） <input type="text" name="runtime" value="${bean.runtime}"/>
  最长时间 <input type="text" name="maxtime" value="${bean.maxtime}"/><br/>
  <button type="submit" name="type" value="1">定时运行</button>
  <button type="submit" name="type" value="2">立即抓取</button>
  <button type="submit" name="type" value="3">停止</button>
</form>
</body></html>
