/*
 * Subclasses inherit insertRows and deleteRows, which JUnit runs around each of their tests, and
 * send requests with the protected session. The rows give distinct cases: agents 960011 and 960012
 * share department 960001, and client 960104 is unassigned with no call date. Client 960101 has
 * two calls, of which 960304 carries a reservation for today. Order 960401 belongs to client
 * 960102. Every id lies in the 960000-969999 range that deleteRows matches.
 */
package com.tordazo.action.dailysales;

import com.tordazo.WebTestBase;

import org.junit.After;
import org.junit.Before;
import org.springframework.mock.web.MockHttpSession;

/**
 * The rows the query and statistics tests read: one department with two agents, four clients of
 * one import batch, their calls and one order (ids 960000-969999), removed after each test; the
 * administrator signed in.
 */
public abstract class AreaFTestBase extends WebTestBase {
	protected MockHttpSession session;

	@Before
	public void insertRows() throws Exception {
		// Clears leftovers of an interrupted run so the fixed ids can be inserted again.
		deleteRows();
		jt.update("insert into pmt_dept (dept_id, dept_name, parent_id, dept_level, dept_type) values (960001, 'F销售部', 1, '3', '1')");
		jt.update("insert into pmt_user (user_id, user_name, pass_word, real_name, dept_id, user_type, status, type) values "
				+ "(960011, 'f_agent1', 'x', 'F张三', 960001, '0', '0', '0'), (960012, 'f_agent2', 'x', 'F李四', 960001, '0', '0', '0')");
		jt.update("insert into cmt_client (cid, assign_agent, contect_state, check_date, state, wstate, call_date, cimpbatch, cstatename1) values "
				+ "(960101, 960011, '1', now(), '1', '1', now(), '960201', 'F潜在'), (960102, 960011, '2', now(), '1', '1', now(), '960201', 'F意向'), "
				+ "(960103, 960012, '0', now(), '0', '0', now(), '960201', 'F潜在'), (960104, 0, '0', now(), '0', '0', null, '960201', null)");
		jt.update("insert into cmt_client_expend (cid, cname, telephone, impdate) values (960101, 'F客户甲', '13900000001', now()), "
				+ "(960102, 'F客户乙', '13900000002', now()), (960103, 'F客户丙', '13900000003', now()), (960104, 'F客户丁', '13900000004', now())");
		jt.update("insert into cmt_batch (bid, bname, sucnum, imptime) values (960201, 'F批次', 4, now())");
		// The reservation of call 960304 is built from now() in the database, formatted as a day,
		// so it always falls on the day the test runs by the database clock.
		jt.update("insert into mit_task_calloutlogextend (tclid, cid, aid, calltime, astate, cstate1, cstate2, calltype, telephone, crecordlog, "
				+ "cstate1type, reservedate, reservetime, qualitytype) values "
				+ "(960301, 960101, '960011', now(), '1', '1', '1', '2', '13900000001', 'F有兴趣', 'A', null, null, '1'), "
				+ "(960302, 960102, '960011', now(), '1', '2', '11', '2', '13900000002', 'F已成交', 'B', null, null, '1'), "
				+ "(960303, 960103, '960012', now(), '2', '3', '2', '2', '13900000003', 'F未接', 'A', null, null, '1'), "
				+ "(960304, 960101, '960011', now(), '1', '2', '1', '2', '13900000001', 'F约明天', 'FA', date_format(now(), '%Y-%m-%d'), '15:00', '1')");
		jt.update("insert into prt_order (id, cid, totalmoney, factincome, product_sum, create_time, creatperson, create_user, djbh, rq, ddzt, cname, crm_deal_type) "
				+ "values (960401, 960102, 1000, 400, 2, now(), 'f_agent1', 'F张三', '960401', now(), '12', 'F客户乙', '12')");
		// Signing in happens once all rows exist; the session is kept for the subclasses'
		// requests.
		session = signIn();
	}

	@After
	public void deleteRows() {
		// Quality rows are deleted before the calls they refer to, and the users and department
		// last, after every row that names them.
		jt.update("delete from mit_quality_complain where tclid between 960000 and 969999");
		// The escaped underscore makes the pattern match a literal f_ prefix, so quality rows
		// whose qualityer starts like the two test agents' user names are removed as well.
		jt.update("delete from mit_quality_info where tclid between 960000 and 969999 or qualityer like 'f\\_%'");
		jt.update("delete from prt_order where id between 960000 and 969999");
		jt.update("delete from mit_task_calloutlogextend where tclid between 960000 and 969999");
		jt.update("delete from cmt_batch where bid between 960000 and 969999");
		jt.update("delete from cmt_client_expend where cid between 960000 and 969999");
		jt.update("delete from cmt_client where cid between 960000 and 969999");
		jt.update("delete from pmt_user where user_id between 960000 and 969999");
		jt.update("delete from pmt_dept where dept_id between 960000 and 969999");
	}
}
