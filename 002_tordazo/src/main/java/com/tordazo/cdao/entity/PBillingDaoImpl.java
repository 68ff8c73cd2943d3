/*
 * Saves two telephone billing settings, posted as parameter groups with suffixes _0 and _1, each
 * through save inside one transaction. It then reloads rows from mit_telephone_billing through
 * getPBilling with flag 0.
 */
package com.tordazo.cdao.entity;

import com.tordazo.bean.entity.PBillingBan;
import com.tordazo.dao.IUtilsDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PBillingDaoImpl implements IPBillingDao {

	@Autowired
	private IUtilsDao udao;

	@Autowired
	private SimpleJdbcTemplate sjt;

	@Transactional
	@Override
	public List<PBillingBan> saveBilling(HttpServletRequest request) throws Exception {

		List<PBillingBan> pBilling = new ArrayList<PBillingBan>();

		String id_0 = request.getParameter("id_0");

		String flag_0 = request.getParameter("flag_0");

		String type_0 = request.getParameter("type_0");

		String[] bill_value1 = request.getParameterValues("bill_value1");

		String bill_value2 = request.getParameter("bill_value2");

		save(request, id_0, flag_0, type_0, bill_value1, bill_value2);

		String id_1 = request.getParameter("id_1");

		String flag_1 = request.getParameter("flag_1");

		String type_1 = request.getParameter("type_1");

		String[] bill_value1_1 = request.getParameterValues("bill_value1_1");

		String bill_value2_1 = request.getParameter("bill_value2_1");

		save(request, id_1, flag_1, type_1, bill_value1_1, bill_value2_1);

		pBilling = getPBilling(request, "0");

		return pBilling;
	}

	private void save(HttpServletRequest request, String id, String flag, String type, String[] bill_value1, String bill_value2) {
		// Nothing is saved unless type and bill_value1 are present. type must be a whole number
		// that indexes bill_value1, and it chooses which submitted value is stored. Example: type
		// 1 with bill_value1 0.1, 0.2, 0.3 stores 0.2.
		if (type != null && !"".equals(type) && bill_value1 != null && !"".equals(bill_value1)) {

			int iType = Integer.parseInt(type);

			String bill_value = bill_value1[iType];

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

			String create_user = udao.getUserInfo(request).getUser_id();

			// bill_value2 is kept only for type 2 and is cleared for every other type.
			if (iType != 2) {
				bill_value2 = "";
			}
			String sql = "";
			Object[] args;
			// A present id updates that row and sets update_time; otherwise a row is inserted with
			// a sequence id, the current user, and both dates set to today at day precision.
			if (id != null && !"".equals(id)) {

				sql = "update mit_telephone_billing set flag = ?,type =?, bill_value1 = ?,bill_value2 = ?,update_time = ? where id =?";
				args = new Object[] { flag, type, bill_value, bill_value2, sdf.format(new Date()), id };

			} else {
				sql = "insert into mit_telephone_billing (id, flag, type, bill_value1, bill_value2, create_user, create_time, update_time)  values (seq_mit_telephone_billing.nextval, ?, ?, ?, ?, ?, ?, ?)";
				args = new Object[] { flag, type, bill_value, bill_value2, create_user, sdf.format(new Date()), sdf.format(new Date()) };
			}
			sjt.update(sql, args);

		}
	}

	@Override
	public List<PBillingBan> getPBilling(HttpServletRequest requst, String isFlag) throws Exception {

		List<PBillingBan> pBillings = new ArrayList<PBillingBan>();

		StringBuffer querySql = new StringBuffer();

		// Only flag 0 builds a query, which keeps rows whose rnum from the inner select is below 3
		// and orders them by id.
		if (isFlag != null && ("0").equals(isFlag)) {
			querySql.append(
					"select * from (select id,rownum rnum, flag, type, bill_value1, bill_value2, create_user, create_time, update_time from mit_telephone_billing order by id desc) t where t.rnum <3 order by id");
		}
		pBillings = sjt.query(querySql.toString(), ParameterizedBeanPropertyRowMapper.newInstance(PBillingBan.class));

		return pBillings;
	}

}
