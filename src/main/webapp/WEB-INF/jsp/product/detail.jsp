<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<body>
<p>PRODUCT_ID: <s:property value="product.productId"/></p>
<p>VASP_ID: <s:property value="product.vaspId"/></p>
<p>PRODUCT_NAME: <s:property value="product.productName"/></p>
<s:a action="product_list">list</s:a>
</body>
</html>
