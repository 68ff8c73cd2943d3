<html><body><p id="over">问卷结束，谢谢！</p></body></html>
