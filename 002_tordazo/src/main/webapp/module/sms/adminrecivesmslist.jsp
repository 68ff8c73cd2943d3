<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>收到的短信（全部坐席）</h3>
<table border="1" id="rows">
  <tr><th>序号</th><th>号码</th><th>内容</th><th>时间</th><th>客户</th><th>坐席</th></tr>
</table>
<p><a href="#" onclick="load(page - 1); return false;">上一页</a> <span id="pos"></span> <a href="#" onclick="load(page + 1); return false;">下一页</a></p>
<form action="${ctx}/recivesmslist.ehtm" method="post">
  <input type="hidden" name="ehtm_page" value="/module/sms/recivesmsEXPORT"/>
  <input type="hidden" name="exportdefinition" value='{"colNames":["号码","内容","时间","客户","坐席"],"colModel":[{"name":"caller","width":120},{"name":"cont","width":300},{"name":"time","width":150},{"name":"cname","width":100},{"name":"real_name","width":100}]}'/>
  <input type="submit" value="导出"/>
</form>
<script>
var page = 1, total = 1;
function cell(v) { var td = document.createElement('td'); td.textContent = v == null ? '' : v; return td; }
function load(p) {
  if (p < 1 || p > total) return;
  fetch('${ctx}/recivesmslist.ehtm?ehtm_page=/module/sms/recivesmsJSON&rows=10&page=' + p)
    .then(function (r) { return r.arrayBuffer(); })
    .then(function (b) {
      var d = JSON.parse(new TextDecoder('gbk').decode(b)), t = document.getElementById('rows');
      page = p; total = d.total;
      while (t.rows.length > 1) t.deleteRow(1);
      d.rows.forEach(function (r) {
        var tr = t.insertRow();
        [r.system_xh, r.caller, r.cont, r.time, r.cname, r.real_name].forEach(function (v) { tr.appendChild(cell(v)); });
      });
      document.getElementById('pos').textContent = page + ' / ' + total + ' (' + d.records + ')';
    });
}
load(1);
</script>
</body></html>
