<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>会员卡号导入</h3>
<form action="${ctx}/module/client/member/execute.ehtm" method="post" enctype="multipart/form-data">
Excel 文件 <input type="file" name="excelFile"/> <input type="submit" value="导入"/>
</form>
</body></html>
