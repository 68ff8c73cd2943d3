// The tree the handlers write as d.add(id, pid, name, url, title, target, icon) calls: shown as nested lists of links.
function dTree(name) { this.name = name; this.nodes = []; }
dTree.prototype.add = function (id, pid, name, url, title, target) { this.nodes.push({ id: id, pid: pid, name: name, url: url, target: target }); };
dTree.prototype.html = function (pid) {
  var s = '';
  for (var i = 0; i < this.nodes.length; i++) {
    var n = this.nodes[i];
    if (n.pid !== pid) continue;
    s += '<li>' + (n.url ? '<a href="' + n.url + '"' + (n.target ? ' target="' + n.target + '"' : '') + '>' + n.name + '</a>' : n.name) + this.html(n.id) + '</li>';
  }
  return s ? '<ul>' + s + '</ul>' : '';
};
dTree.prototype.toString = function () { return this.html('-1'); };
