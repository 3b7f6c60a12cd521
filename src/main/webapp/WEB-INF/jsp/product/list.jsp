<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<body>
<s:actionerror/>
<p><s:property value="operationInfo"/></p>
<table border="1">
	<tr><th>PRODUCT_ID</th><th>VASP_ID</th><th>PRODUCT_NAME</th><th></th></tr>
	<s:iterator value="products">
	<tr>
		<td><s:property value="productId"/></td>
		<td><s:property value="vaspId"/></td>
		<td><s:property value="productName"/></td>
		<td>
			<s:a action="product_detail"><s:param name="PRODUCT_ID" value="productId"/>detail</s:a>
			<s:a action="product_beforeEdit"><s:param name="PRODUCT_ID" value="productId"/>edit</s:a>
			<s:a action="product_delete"><s:param name="PRODUCT_ID" value="productId"/>delete</s:a>
		</td>
	</tr>
	</s:iterator>
</table>
<s:a action="product_beforeAdd">add</s:a>
</body>
</html>
