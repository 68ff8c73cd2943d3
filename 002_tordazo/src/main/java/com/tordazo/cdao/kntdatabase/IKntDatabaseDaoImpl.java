/*
 * Stores and queries a knowledge base made of a category tree (knt_quetree) and its entries
 * (knt_zhinnan). It saves tree nodes, the code links of those nodes, the keyword links of an entry
 * and its related-item links, and it deletes directories of uploaded files on disk. Writes go
 * through the injected SimpleJdbcTemplate, reads and sequence values go through IUtilsDao, and
 * pinyin spellings come from CnToSpellDao. getQueSql reads its search options from request
 * parameters and cleans the keywords with StringFilter and isContainsChinese. It stores several of
 * those options back as request attributes for the page, and it returns the SQL text without
 * running it.
 */
package com.tordazo.cdao.kntdatabase;

import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.knowledge.VinrepBean;
import com.tordazo.bean.kntdatabase.KntQueBean;
import com.tordazo.cdao.knowledge.CnToSpellDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.DateUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.web.util.WebUtils;

/**
 * Spring registers this class as a service bean and injects the three collaborators below by
 * field, so an instance made with the no-arg constructor has them null.
 */
@Service
public class IKntDatabaseDaoImpl implements IKntDatabaseDao {
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private CnToSpellDao CnToSpellImpl;
	public IKntDatabaseDaoImpl(){
		
	}
	/**
	 * Clears the session attribute "code" and returns an empty string. saveSort and getQueSql take
	 * this value as the user code that decides whether knt_quecode rows are written or joined.
	 */
	public String getUserRole(HttpServletRequest request) {
		request.getSession().setAttribute("code", "");
		return "";
	}
	
	/**
	 * With no code, loads the whole tree. With a code, keeps only the nodes that knt_quecode links
	 * to that code. Both queries sort by knt_grada, and any failure is printed and an empty list
	 * is returned.
	 */
	public List<VinrepBean> getlistTree(String code) {
		String sql = "select id,pid,name,sort_id,knt_grada,sign from knt_quetree  order by knt_grada ";
		if (code != null && !"".equals(code)){
			// Single quotes are doubled so the code stays inside its SQL string literal, e.g. O'B
			// becomes O''B.
			sql = "select  a.*,b.code from knt_quetree a,knt_quecode b where  a.id=b.node and b.code = '"
				+ code.replace("'", "''") + "' order by knt_grada ";
		}
		List<VinrepBean> vbeanList = new ArrayList<VinrepBean>();
		try {
			vbeanList = udao.getListBySql(sql, VinrepBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vbeanList;
	}
	
	/**
	 * Returns whatever StringBuilder is stored under the session key keyWordsString, or null if
	 * nothing is stored there.
	 */
	public StringBuilder getKeyWordsSession(HttpServletRequest request) {
		return (StringBuilder) request.getSession()
				.getAttribute("keyWordsString");
	}
	
	
	/**
	 * Inserts a new node when the form id is 0 and otherwise updates the existing node. Returns
	 * true only when the statement touched at least one row.
	 */
	public boolean saveSort(HttpServletRequest request, VinrepBean dform) {
		String knt_grada = dform.getKnt_grada();
		// A missing or empty grade is stored as 0. On the update paths the grade goes through
		// Integer.parseInt, so a non-numeric grade throws.
		if (knt_grada == null || "".equals(knt_grada)) {
			knt_grada = "0";
		}
		boolean ifSuc = false;
		int treeCount = 0;
		if (dform.getId() == 0) {
			// The new id comes from the named IUtilsDao sequence and is reused for the code link
			// below, so both rows share it.
			String seq_knt_repository = String
					.valueOf(udao.getNextValueByName("knt_quetree"));
			// Backslashes in the name are doubled before storing, e.g. a\b is saved as a\\b.
			treeCount = sjt.update("insert into knt_quetree(id,name,depict,pid,knt_grada)values (?,?,?,?,?)", seq_knt_repository, dform.getName().replace("\\", "\\\\"), dform.getDepict(), dform.getPid(), knt_grada);
			// 如果code不为空，也要存入到code表里
			String code = getUserRole(request);
			if (code != null && !"".equals(code)) {
				sjt.update("insert into knt_quecode (code,node) values (?,?)", code, seq_knt_repository);
			}
		} else {
			// On edit, the fatherid parameter must be present because equals is called on it. When
			// it equals the form pid the parent is kept, otherwise the node is moved under
			// fatherid.
			String fatherid = request.getParameter("fatherid");
			if (fatherid.equals(dform.getPid())){
				treeCount = sjt.update("update knt_quetree set name=?,depict=?,knt_grada=? where id=?", dform.getName().replace("\\", "\\\\"),dform.getDepict(),Integer.parseInt(knt_grada),dform.getId());
			}else{
				treeCount = sjt.update("update knt_quetree set name=?,depict=?,knt_grada=?,pid=? where id=?", dform.getName().replace("\\", "\\\\"),dform.getDepict(),Integer.parseInt(knt_grada),fatherid,dform.getId());
			}
		}
		if(treeCount>0)ifSuc=true;
		return ifSuc;
	}
	
	
	/**
	 * Rebuilds the keyword links of one entry. Each comma-separated keyword is looked up by name
	 * and created with its pinyin if it is missing. It is then linked to seqid by a
	 * knt_keyrelation row of relation_type 15 that carries the entry name.
	 */
	public void saveKeywords(HttpServletRequest request,KntQueBean kqbean,int seqid){
		String k = kqbean.getKeywords();
		String keyid = "";
		// 编辑状态的时候先删除所有关键字关系
		if (kqbean.getId() != null && !"".equals(kqbean.getId())) {
			// On edit, the entry's old links are removed first, so saving the same keywords again
			// does not duplicate them.
			sjt.update("delete knt_keyrelation where relation_type=15 and other_id=?", kqbean.getId());
		}
		// 如果页面关键字不为空。
		if (k != null && !"".equals(k)) {
			// The string "a,,b" splits into three items, and the empty middle item is looked up
			// and stored like any other. A keyword repeated in the list gets one link row per
			// occurrence.
			String[] kArray = k.split(",");
			for (int ki = 0; ki < kArray.length; ki++) {
				String kValue = kArray[ki];
				System.out.println("kValue:" + kValue);
				// 判断关键字是否已存在
				int kVakueId = udao.queryFoInt("select id from knt_keywords t where t.name='"+ kValue.replace("'", "''") + "'");
				// The relation id is drawn before the branch, so both paths use it for their
				// single link row.
				int seq_relation = udao.queryFoInt("select seq_knt_keyrelation.nextval from dual");
				// 如果存在，增加关系表记录
				if (kVakueId > 0) {
					sjt.update("insert into knt_keyrelation(id,key_id,other_id,relation_type,query_count,other_name,relation_name) values (?,?,?,15,0,?,'知识库') ", seq_relation, kVakueId, seqid, kqbean.getName());
				} else {
					// 不存在，插入关键字表，同时插入关系表
					String pinyin = CnToSpellImpl.getFullSpell(kValue);
					int seq_key = udao.queryFoInt("select seq_knt_keywords.nextval from dual");
					// The keyword row is written before the link row that references its id.
					sjt.update("insert into knt_keywords(id,name,pinyin,creattime,sort_type) values (?,?,?,?,1) ", seq_key, kValue, pinyin, DateTs.currDateTime());
					sjt.update("insert into knt_keyrelation(id,key_id,other_id,relation_type,query_count,other_name,relation_name) values (?,?,?,15,0,?,'知识库') ", seq_relation, seq_key, seqid, kqbean.getName());
				}
			}
		}
	}
	
	
	/**
	 * Links entry seqid to each id in urlid with knt_type 15 in one batch insert. The first
	 * character of urlid is dropped before splitting, e.g. ",7,9" gives items 7 and 9.
	 */
	public void saveUrl(int seqid, String urlid) {
		
		if (urlid != null && !"".equals(urlid)) {
			String[] urlArray = urlid.substring(1).split(",");
			List<Object[]> batch = new ArrayList<Object[]>();
				
			for (int ui = 0; ui < urlArray.length; ui++) {
				Object[] values={seqid,urlArray[ui],"15"}; 
				batch.add(values);
				
			}
			sjt.batchUpdate("insert into knt_related (firstid,seconid,knt_type) values (?,?,?)", batch);
		}
	}
	
	public void searchFile(HttpServletRequest request, String seachName,
			String fileurl, String firstid,String format) {
	}

	
	/**
	 * Resolves filepath against the parent of the web application root, then deletes the whole
	 * directory that holds that path. For example, root /srv/app and filepath /up/x/a.doc give
	 * /srv/up/x/a.doc and remove /srv/up/x. WebUtils throws FileNotFoundException when the root
	 * cannot be resolved to a real path.
	 */
	public void DelSearchFile(HttpServletRequest request,String filepath) {
		try {
			String webRoot = WebUtils.getRealPath(request.getSession().getServletContext(), "");
            // Backslashes become forward slashes so the path joins the same way on Windows.
            File f = new java.io.File(webRoot.replaceAll("\\\\", "/"));
			String srcDir =f.getParent()+filepath;
			System.out.println(srcDir);
			
    		// Doubled slashes left by the join are collapsed to one.
    		File seachFile=new java.io.File(srcDir.replaceAll("\\\\", "/").replaceAll("//", "/"));
    		System.out.println(seachFile.getParentFile().getPath());
    		System.out.println(seachFile.getParent());
    		deleteDirectory(seachFile.getParent());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
			
	}
	
	
	/**
	 * Builds the search SQL over entries joined to their tree node. pid limits the search to a
	 * subtree, knt_tag 2 adds a review-state filter taken from the session user, and the keyword
	 * options add the match clause and decide the ordering.
	 */
	public String getQueSql(String pid,String knt_tag,HttpServletRequest request){
		// 问题或主题
		String quetype = request.getParameter("quetype");
		String thesearch = request.getParameter("thesearch");
		// 智能
		String pptype = request.getParameter("pptype");
		// 搜索 1全部2标题
		String searchTab = request.getParameter("searchTab");
		// 获取登陆用户信息
		String code = getUserRole(request);
		// 是否拼音搜索
		String is_py = request.getParameter("is_py");
		int seacherCount=0;
		request.setAttribute("is_py", is_py);
		// 默认全部
		if (searchTab == null || "".equals(searchTab)) {
			// Tab 1 matches all columns, while tabs 2, 3 and 4 below narrow matching to the name,
			// the content or the keywords.
			searchTab = "1";
		}
		request.setAttribute("searchTab", searchTab);
		
		// 关键词
		String keywords = request.getParameter("keywords");
		String nochange_key = "";
		boolean isCh=true;
		// The trimmed raw text is kept in nochange_key for highlighting and for redisplay, while
		// keywords is stripped of punctuation.
		if (keywords != null && !"".equals(keywords)) {
			keywords = keywords.trim();
			// 保存关键字原值
			nochange_key = keywords.trim();
			// 过滤空格和特殊字符
			keywords = StringFilter(keywords);
			System.out.println("11:"+keywords);
			
			//判断是否包含中文
			isCh=isContainsChinese(keywords);
		}
		request.setAttribute("nochange_key", nochange_key);
		String keyTyc = "";
		String keyArrayString = "";
		// 默认智能搜索，or
		if (pptype == null || "".equals(pptype)) {
			// Value 2 joins the search terms with or, and any other value joins them with and.
			pptype = "2";
		}
		// Keywords without Chinese characters are lowercased and compared with Lower(column), so a
		// Latin-letter search ignores case. When no keywords were sent, isCh stays true and this
		// step is skipped.
		if(!isCh){
			keywords = keywords.toLowerCase();
		}
		// 关键词数组
		String[] karry = null;
		// 保存原值数组
		String[] nochange_karry = null;
		// 内容SQL
		String sqlstr = "";
		request.setAttribute("pptype", pptype);
		// 问题，有值，关键词
		if ("1".equals(quetype) && keywords != null && !"".equals(keywords)) {
			// 拼音
			if ("1".equals(is_py)) {
				keywords = CnToSpellImpl.getFullSpell(keywords).trim();
			}
			// 判断是否有中文逗号
			int count = keywords.indexOf("，");
			if (count != -1) {
				keywords = keywords.replace("，", ",");
				nochange_key = nochange_key.replaceAll("，", ",");
			}
			// 判断是否有空格
			int spaceIndex = keywords.indexOf(" ");
			if (spaceIndex != -1) {
				keywords = keywords.replace(" ", ",");
				nochange_key = nochange_key.replaceAll(" ", ",");
			}
			// 进行关键词拆分，去空
			karry = keywords != null ? keywords.split(",") : null;
			nochange_karry   = nochange_key != null ? nochange_key.split(","):null;

			// 关键词查询SQL
			String ksql = "";
			// 标题查询SQL
			String tsql = "";
			// 生成内容查询SQL
			if (karry != null) {
				if (karry.length != 0) {
					// With thesearch 1 the clause goes into tsql and follows the searchTab choice.
					// Any other value puts it into ksql, which matches only name and keywords, so
					// only one of the two is filled.
					if ("1".equals(thesearch)) {
						tsql += " and (";
					} else {
						ksql += " and (";
					}
					String ppt = pptype.equals("2") ? "or" : "and";
					for (int i = 0; i < karry.length; i++) {
						if ("1".equals(thesearch)) {
							// 拼音的时候
							if ("1".equals(is_py)) {
								if(!isCh){
									if ("2".equals(searchTab)) {
										tsql =tsql+"  (Lower(c.name_py) like '%"+karry[i]+"%')";
									} else if ("3".equals(searchTab)) {
										tsql =tsql+"  (Lower(c.content_py) like '%"+karry[i]+"%')";
									} else if ("4".equals(searchTab)) {
										tsql =tsql+"  (Lower(c.keywords_py) like '%"+karry[i]+"%')";
									} else {
										tsql =tsql+"(Lower(c.keywords_py) like '%"+karry[i]+"%' or Lower(c.name_py) like '%"+karry[i]+"%' or Lower(c.content_py) like '%"+karry[i]+"%') ";
									}
								}else{
									if ("2".equals(searchTab)) {
										tsql =tsql+"  (c.name_py like '%"+karry[i]+"%')";
									} else if ("3".equals(searchTab)) {
										tsql =tsql+"  (c.content_py like '%"+karry[i]+"%')";
									} else if ("4".equals(searchTab)) {
										tsql =tsql+"  (c.keywords_py like '%"+karry[i]+"%')";
									} else {
										tsql =tsql+"(c.keywords_py like '%"+karry[i]+"%' or c.name_py like '%"+karry[i]+"%' or c.content_py like '%"+karry[i]+"%') ";
									}
								}
							} else {
								if(!isCh){
									if ("2".equals(searchTab)) {
										tsql = tsql+"  (Lower(c.name) like '%"+karry[i]+"%')";
									} else if ("3".equals(searchTab)) {
										tsql =tsql+"  (Lower(c.textcontent) like '%"+karry[i]+"%')";
									} else if ("4".equals(searchTab)) {
										tsql =tsql+"  (Lower(c.keywords) like '%"+karry[i]+"%')";
									} else {
										tsql = tsql+"  (Lower(c.name) like '%"+karry[i]+"%' or Lower(c.keywords) like '%"+karry[i]+"%' or Lower(c.textcontent) like '%"+karry[i]+"%')";
									}
								}else{
									if ("2".equals(searchTab)) {
										tsql = tsql+"  (c.name like '%"+karry[i]+"%')";
									} else if ("3".equals(searchTab)) {
										tsql =tsql+"  (Lower(c.textcontent) like '%"+karry[i]+"%')";
									} else if ("4".equals(searchTab)) {
										tsql =tsql+"  (c.keywords like '%"+karry[i]+"%')";
									} else {
										tsql = tsql+"  (Lower(c.name) like '%"+karry[i]+"%' or Lower(c.keywords) like '%"+karry[i]+"%' or Lower(c.textcontent) like '%"+karry[i]+"%')";
									}
								}
							}
						} else {
							// title and keywords: pinyin against the _py columns, as in the full-text branch above
							if (!"1".equals(is_py)) {
								if (!isCh) {
									ksql =ksql+"(Lower(c.keywords) like '%"+karry[i]+"%' or Lower(c.name) like'%"+karry[i]+"%')";
								} else {
									ksql =ksql+ "(c.keywords like '%"+karry[i]+"%' or c.name like '%"+karry[i]+"%')";
								}
							} else {
								if (!isCh) {
									ksql = ksql+"(Lower(c.keywords_py) like '%"+karry[i]+"%' or Lower(c.name_py) like'%"+karry[i]+"%')";
								} else {
									ksql = ksql+"(c.keywords_py like '%"+karry[i]+"%' or c.name_py like '%"+karry[i]+"%')";
								}
							}
						}
						// 处理or查询
						if (i != karry.length - 1) {
							if ("1".equals(thesearch)) {
								tsql = tsql+ " " + ppt + " ";
							} else {
								ksql =ksql+ " " + ppt + " ";
							}
						}
					}
					// 如果是标题，一起弄成一个
					if ("1".equals(thesearch)) {
						tsql = tsql+ "  )";
					} else {
						ksql =ksql+ " )";
					}
					// Only one of ksql and tsql is non-empty, so the order in which they are
					// appended does not change the result.
					sqlstr =sqlstr+ ksql;
					sqlstr = sqlstr+tsql;
				} else {
					// An empty term list, e.g. keywords made only of commas, adds 1=0 so nothing
					// matches.
					sqlstr =sqlstr+ " and 1=0 ";
				}
			}

		}
		String kntsql = "";
		String searchSql = "";
		String searchResultSql = "";
		// 将关键词高亮
		if (nochange_key != null && !"".equals(nochange_key)) {
			kntsql = " c.id,c.name bename, "
					+ "replace(c.name,'"
					+ keywords
					+ "','<SPAN lang=EN-US style=\"BACKGROUND: #46f000; mso-highlight: lime\">"
					+ keywords
					+ "</SPAN>') name,"
					+ "replace(c.keywords,'"
					+ keywords
					+ "','<SPAN lang=EN-US style=\"BACKGROUND: #46f000; mso-highlight: lime\">"
					+ keywords
					+ "</SPAN>') keywords,c.examine_type,c.examine_time,c.availabletime,c.readcount,c.knt_prime,c.treeid ";
		} else {
			kntsql = " c.id,c.name bename, c.name,c.keywords,c.examine_type,c.examine_time,c.availabletime,c.readcount,c.knt_prime,c.treeid ";
		}
		if ("3".equals(is_py)&& keywords != null && !"".equals(keywords) && seacherCount > 0) {
			searchSql = kntsql + ",e.kntid ";
			kntsql = kntsql + ", 0 kntid ";
		}
		// 关键词条件
		String keyString = "";
		// The base query joins node b to entry c. When a user code is present it is replaced below
		// by a query that also joins knt_quecode, so only nodes linked to that code appear.
		String sql = "select c.creatperson, b.id viid,b.name viname ,"+ kntsql+ " from knt_quetree b,knt_zhinnan c  where b.id=c.treeid  ";
		searchResultSql = "select  c.creatperson,b.id viid,b.name viname ,"+ searchSql+ " from knt_quetree b,knt_zhinnan c ,knt_searchresult e where b.id=c.treeid and c.id=e.kntid ";
		if (code != null && !"".equals(code)) {
			sql = "select b.id viid,b.name viname ,"+ kntsql+ " from knt_quetree b,knt_zhinnan c ,knt_quecode d where b.id=c.treeid and b.id=d.node "+ " and d.code='" + code + "' ";
			searchResultSql = "select b.id viid,b.name viname ,"+ searchSql+ " from knt_quetree b,knt_zhinnan c ,knt_quecode d ,knt_searchresult e where  b.id=c.treeid and b.id=d.node and c.id=e.kntid "+ " and d.code='" + code + "' ";
			if ("4".equals(searchTab) && keywords != null&& !"".equals(keywords)) {
				sql = "select b.id viid,b.name viname ,"+ kntsql+ " from knt_quetree b,knt_zhinnan c ,knt_quecode d where  b.id=c.treeid and b.id=d.node    "+ keyString + "   and d.code='" + code + "'  ";
				searchResultSql = "select b.name viname ,"+ searchSql+ " from knt_quetree b,knt_zhinnan c ,knt_quecode d ,knt_searchresult e,knt_keyrelation f where  b.id=c.treeid and  b.id=d.node and c.id=e.kntid  and c.id=f.other_id  "+ keyString+"  and f.relation_type=15  and d.code='" + code + "' ";
			}
		} else {
			if ("4".equals(searchTab) && keywords != null && !"".equals(keywords)) {
				sql = "select b.id viid,b.name viname ,"+ kntsql+ " from knt_quetree b,knt_zhinnan c   where   b.id=c.treeid   "+ keyString + "  ";
				searchResultSql = "select b.id viid,b.name viname ,"+ searchSql+ " from knt_quetree b,knt_zhinnan c ,knt_searchresult e,knt_keyrelation f where b.id=c.treeid  and c.id=e.kntid and c.id=f.other_id    "+ keyString + "  and f.relation_type=15 ";
			}
		}
		// pid 0 means no subtree limit. Otherwise the node, its children and its grandchildren
		// match: pid 5 keeps b.id 5, b.pid 5, and nodes whose parent's parent is 5. A non-numeric
		// pid matches nothing through 1=0.
		if (!"0".equals(pid)) {
			if (isNumericId(pid)) {
				String pidValue = pid.trim();
				sql = sql + " and (b.id=" + pidValue + " or b.pid=" + pidValue + " or pid in (select id "+" from knt_quetree  where pid = "+ pidValue + "))";
				searchResultSql = searchResultSql + " and (b.id=" + pidValue + " or b.pid=" + pidValue + " or pid in (select id "+" from knt_quetree  where pid = "+ pidValue + "))";
			} else {
				sql = sql + " and 1=0 ";
				searchResultSql = searchResultSql + " and 1=0 ";
			}
		}
		// 前台或后台
		if ("2".equals(knt_tag)) {
			// knt_tag 2 requires a UserCTIBean under the session key userinfo. A user type of null
			// or 1 sees examine_type 1 to 3, and any other user type sees only 1 and 2.
			UserCTIBean userCTIBean = (UserCTIBean) request.getSession()
					.getAttribute("userinfo");
			request.setAttribute("user_type", userCTIBean.getUser_type());
			if (userCTIBean.getUser_type() == null
					|| "1".equals(userCTIBean.getUser_type())) {
				sql = sql + " and c.examine_type in (1,2,3) ";
				searchResultSql = searchResultSql + " and c.examine_type in (1,2,3)";
			} else {
				sql = sql + " and c.examine_type in (1,2) ";
				searchResultSql = searchResultSql + " and c.examine_type in (1,2)";
			}
		}
		// The keyword clause is appended after the other filters and before the ordering, so it
		// must begin with "and".
		sql = sql + sqlstr;
		String newPutOut = request.getParameter("newPutOut");
		DateTs dts = new DateTs();
		DateUtil du = new DateUtil();
		String timelimit = "";
		try {
			// timelimit is the date string that DateUtil.moveDay returns for today and -300. If
			// that fails it stays empty, and the comparison below then uses " 00:00:00" alone.
			timelimit = du.moveDay(dts.currDate(), -300);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if ("3".equals(is_py)&& keywords != null && !"".equals(keywords) && seacherCount > 0) {
			sql = sql + " union " + searchResultSql;
		}
		// newPutOut 1 sorts by review time and newPutOut 2 sorts by read count. Both first keep
		// only entries with examine_time on or after timelimit.
		if ("1".equals(newPutOut)) {
			sql += " and c.examine_time>='" + timelimit+ " 00:00:00' order by  c.examine_time desc";
		} else if ("2".equals(newPutOut)) {
			sql += " and c.examine_time>='" + timelimit+ " 00:00:00'  order by c.readcount desc";
		} else {
			if ("4".equals(searchTab) && keywords != null && !"".equals(keywords)) {
				sql += " order by examine_type desc, knt_prime desc, readcount desc,examine_time desc ";
			} else {
				// Request id 0 together with knt_tag 2 leaves examine_type out of the ordering.
				// Otherwise examine_type ascending sorts first.
				if ("0".equals(request.getParameter("id")) && "2".equals(knt_tag)) {
					sql += " order by knt_prime desc, readcount desc,examine_time desc ";
				} else {
					sql += " order by examine_type , knt_prime desc, readcount desc,examine_time desc ";
				}
			}
		}
		 System.out.println(sql);
		return sql;
	}
	
	
	/**
	 * Deletes dir and everything under it, depth first. It stops at the first file or subdirectory
	 * that cannot be removed and returns false, leaving the rest in place. A path that is missing
	 * or is not a directory also returns false.
	 */
	public static boolean deleteDirectory(String dir) {
		if (!dir.endsWith(File.separator))
			dir = dir + File.separator;
		File dirFile = new File(dir);
		if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
			System.out.println("删除目录失败" + dir + "目录不存在！");
			return false;
		}
		boolean flag = true;
		File[] files = dirFile.listFiles();
		for (int i = 0; i < files.length; ++i) {
			if (files[i].isFile()) {
				flag = deleteFile(files[i].getAbsolutePath());
				if (!(flag))
					break;
			} else {
				flag = deleteDirectory(files[i].getAbsolutePath());
				if (!(flag))
					break;
			}
		}
		if (!(flag)) {
			System.out.println("删除目录失败");
			return false;
		}
		// The directory is removed only after its contents, because File.delete fails on a
		// non-empty directory.
		if (dirFile.delete()) {
			System.out.println("删除目录" + dir + "成功！");
			return true;
		}

		System.out.println("删除目录" + dir + "失败！");
		return false;
	}
	
	/**
	 * Returns true only when the path is an existing regular file and delete succeeds. A directory
	 * or a missing path returns false.
	 */
	public static boolean deleteFile(String fileName) {
		File file = new File(fileName);
		if ((file.isFile()) && (file.exists()) && file.delete()) {
			System.out.println("删除单个文件" + fileName + "成功！");
			return true;
		}
		System.out.println("删除单个文件" + fileName + "失败！");
		return false;
	}
	private static boolean isNumericId(String value) {
		// Accepts an optional leading minus followed by digits after trimming, e.g. " 12 " and
		// "-3" pass while "1a", "" and null fail.
		return value != null && value.trim().matches("-?\\d+");
	}

	/**
	 * 判断字符串中是否存在中文字符
	 * @param str
	 * @return 
	 */
	public boolean isContainsChinese(String str) {
		// The class covers characters U+4E00 to U+9FA5, and a single match anywhere is enough. A
		// null str throws.
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher m = p.matcher(str);
		boolean flg=false;
		if (m.find()) {//包含中文
			flg=true;
		}
		return flg;
	}
	
	/**
	 * 过滤特殊字符
	 * @param str
	 * @return 
	 */
	public String StringFilter(String str) {
		// Removes the listed ASCII and full-width punctuation and trims both ends. Commas,
		// hyphens, underscores, straight double quotes and inner spaces are kept, e.g. "tax-fee
		// (rate)!" becomes "tax-fee rate".
		String regEx = "[`~!@#$%^&*()+=|{}':;'\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。、？]"; 
		Pattern p = Pattern.compile(regEx); 
		Matcher m = p.matcher(str); 
		return m.replaceAll("").trim(); 
	}

}
