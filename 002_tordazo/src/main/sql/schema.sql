-- InfoCRM-SM schema for MariaDB. The application's connections run with sql_mode=ORACLE
-- (see WEB-INF/config/DBConfig.properties); this file is loaded by scripts/db.sh.

-- ---------------------------------------------------------------------------------------------
-- Generic helpers (IUtilsDao)
-- ---------------------------------------------------------------------------------------------
create table sys_sequence (
    seq_name varchar(100) primary key,
    seq_value int not null
);

create table tot_e_code (
    id int auto_increment primary key,
    p_id int,
    name varchar(200),
    value varchar(100),
    description varchar(500),
    pc int,
    sign varchar(50)
);

create table tot_syslog (
    logid int auto_increment primary key,
    operateid varchar(100),
    ctime varchar(20),
    modetype varchar(100),
    logurl varchar(500)
);

-- ---------------------------------------------------------------------------------------------
-- Sign-in, home, menus, logos, help, turn lights, visit log
-- ---------------------------------------------------------------------------------------------
create table pmt_dept (
    dept_id int primary key,
    dept_no varchar(50),
    dept_name varchar(100),
    remark varchar(500),
    parent_id int,
    dept_level varchar(10),
    dept_identify varchar(50),
    dept_phone varchar(50),
    dept_state varchar(10),
    dept_areacode varchar(20),
    dept_area varchar(100),
    dept_extlen varchar(10),
    cti_server varchar(100),
    sip_server varchar(100),
    dept_type varchar(10),
    maxextcount varchar(10),
    dept_partner varchar(50)
);

create table pmt_user (
    user_id int primary key,
    user_name varchar(50),
    pass_word varchar(100),
    real_name varchar(50),
    dept_id int,
    sex varchar(10),
    birthday varchar(20),
    nation varchar(50),
    hobby varchar(200),
    remark varchar(500),
    user_no varchar(50),
    strserver varchar(100),
    strextnum varchar(50),
    strextpswd varchar(50),
    type varchar(10),
    strwgpsnum varchar(50),
    strwgpspswd varchar(50),
    agentdn varchar(50),
    resource varchar(10),
    isbz varchar(10),
    isdm varchar(10),
    user_type varchar(10),
    is_not varchar(10),
    skill_level varchar(10),
    group_number varchar(50),
    telephone varchar(50),
    qq varchar(50),
    wxnum varchar(50),
    otherlxtype varchar(100),
    email varchar(100),
    eaccount varchar(100),
    epass varchar(100),
    esmtp varchar(100),
    epop varchar(100),
    dphone varchar(50),
    dptnum varchar(50),
    imageurl varchar(300),
    callpub varchar(10),
    callother varchar(10),
    clientnum varchar(10),
    status varchar(10) default '0',
    signature_image varchar(300),
    signature_bgcolor varchar(50),
    signature_username varchar(100),
    signature_slogan varchar(300),
    signature_mobile varchar(50),
    wxid varchar(100),
    wxpass varchar(100)
);

create table pmt_role (
    role_id int primary key,
    role_name varchar(100),
    role_identify varchar(100)
);

create table pmt_user_role (
    id int auto_increment primary key,
    user_id int,
    role_id int
);

create table pmt_operation (
    id int primary key,
    name varchar(100),
    p_id int,
    sign varchar(50),
    isoc varchar(10) default '0'
);

create table pmt_author (
    id int primary key,
    node_id int,
    node_name varchar(100),
    operation_id int,
    parent_node_id int,
    user_id int,
    state int default 0
);

create table pmt_role_author (
    id int auto_increment primary key,
    role_id int,
    author_id int,
    operation_id int
);

create table tot_e_url (
    id int auto_increment primary key,
    name varchar(100),
    p_id int,
    px int default 0,
    url varchar(300),
    url_1 varchar(300),
    temp1 varchar(100),
    temp2 varchar(10) default '0',
    temp3 varchar(100)
);

create table pmt_role_purview (
    id int auto_increment primary key,
    clientnum varchar(10),
    mobilenum varchar(10),
    type varchar(10),
    nation varchar(10),
    callpub varchar(10),
    callother varchar(10)
);

create table pmt_show_config (
    id int auto_increment primary key,
    type varchar(10),
    nation varchar(10)
);

create table pmt_clientstate (
    id int auto_increment primary key,
    value varchar(20),
    name varchar(100)
);

create table cmt_client_custom (
    id int auto_increment primary key,
    be_cname varchar(100),
    now_cname varchar(100),
    table_name varchar(100),
    field_name varchar(100),
    show_type varchar(10),
    choice_type varchar(20),
    tr_num varchar(10),
    td_num varchar(10),
    td_total varchar(10),
    must_select varchar(10),
    td_length varchar(10),
    is_readonly varchar(10),
    dbtype varchar(20),
    choice_name varchar(100),
    tpindex varchar(10),
    tpname varchar(100),
    db_length varchar(10),
    if_exp varchar(10)
);

create table pjt_logo (
    id int primary key,
    name varchar(200),
    address varchar(300),
    account varchar(50),
    catetime varchar(20),
    type varchar(10),
    keytype varchar(10)
);

create table tot_help (
    id int auto_increment primary key,
    app_id varchar(50),
    listorder int,
    help_title varchar(200),
    help_content text,
    create_time varchar(20),
    create_user varchar(50)
);

create table turn_lights (
    id int auto_increment primary key,
    value varchar(10),
    userrole varchar(10)
);

create table ip (
    id int auto_increment primary key,
    startipnum bigint,
    endipnum bigint,
    country varchar(100),
    local varchar(100)
);

create table visiturl (
    id int auto_increment primary key,
    ip varchar(50),
    visittime varchar(20),
    visitport varchar(10),
    urlpath varchar(500),
    urlid varchar(100),
    ip_calc varchar(200)
);

create table visitsource (
    id int auto_increment primary key,
    ip varchar(50),
    visittime varchar(20),
    ipaddress varchar(500),
    visitport varchar(10),
    ip_calc varchar(200)
);

-- Tables the home page counts from (later sections add the columns their own screens use)
create table cmt_client (
    cid int primary key,
    assign_agent int default 0,
    assingstate varchar(10),
    contect_state varchar(10) default '0',
    check_date datetime,
    assign_date datetime,
    orderdate datetime,
    moneysum decimal(14,2) default 0,
    assign_id varchar(20),
    oper_user_id varchar(20),
    appl_user_id varchar(20) default '0',
    isapp int default 0,
    state varchar(10) default '0',
    cstate varchar(10),
    ctempstate varchar(10),
    cstatename1 varchar(100),
    cimptask int,
    cimpbatch int,
    client_source varchar(20),
    phone_type varchar(10) default '0',
    readcount int default 0,
    retime varchar(20),
    reservedate varchar(20),
    reservetime varchar(20),
    call_date datetime,
    ctype varchar(10),
    wxid varchar(100),
    isshare int default 0,
    classid varchar(20),
    ordermoney decimal(14,2),
    to_moneysum decimal(14,2),
    hfstat varchar(10),
    zbstat varchar(10),
    deputation varchar(50),
    levels varchar(20),
    member_id varchar(50),
    member_type varchar(20),
    member_level varchar(20),
    website_cid varchar(50),
    cstate2type varchar(20)
);

create table cmt_client_expend (
    ceid int auto_increment primary key,
    cid int,
    cname varchar(100),
    csex varchar(10),
    telephone varchar(50),
    homephone varchar(50),
    phone varchar(50),
    otherphone varchar(50),
    fax varchar(50),
    email varchar(100),
    qq varchar(50),
    msn varchar(100),
    website varchar(200),
    theircompany varchar(200),
    unitsrole varchar(100),
    post varchar(100),
    cidcardno varchar(50),
    nation varchar(50),
    birthplace varchar(100),
    birthdate date,
    marital_status varchar(20),
    chomeaddress varchar(300),
    corpaddress varchar(300),
    zip varchar(20),
    zipaddress varchar(300),
    province varchar(20),
    city varchar(20),
    county varchar(20),
    longitude varchar(50),
    latitude varchar(50),
    szd varchar(100),
    phonearea varchar(50),
    phonet varchar(50),
    monthly varchar(50),
    revenue varchar(50),
    investment varchar(50),
    priority_tel varchar(50),
    priority_status varchar(20),
    trader_years varchar(20),
    trader_style varchar(100),
    cremark varchar(1000),
    beizhu varchar(500),
    starflag varchar(10) default '0',
    fprsel varchar(10),
    cimpbatch int,
    impdate datetime,
    disease_time varchar(20),
    user_id varchar(50),
    in_time datetime,
    key (cid)
);

create table prt_order (
    djbh int primary key,
    id int,
    rq varchar(200),
    dwbh varchar(200),
    danwbh varchar(200),
    dwmch varchar(200),
    dzh varchar(200),
    dianh varchar(200),
    shouji varchar(200),
    lxr varchar(200),
    lxrdh varchar(200),
    shdz varchar(200),
    lx varchar(200),
    is_zx varchar(200),
    fkfs varchar(200),
    ddzt varchar(200),
    ddcc varchar(200),
    cctime varchar(200),
    ordermoney varchar(200),
    is_sk varchar(200),
    wlprice varchar(200),
    calltype varchar(200),
    calltypeid varchar(200),
    spmch varchar(200),
    creatperson varchar(200),
    cname varchar(200),
    csex varchar(200),
    birthday varchar(200),
    homephone varchar(200),
    mobile varchar(200),
    postalcode varchar(200),
    address varchar(200),
    to_custname varchar(200),
    to_homephone varchar(200),
    to_mobile varchar(200),
    pay_type varchar(200),
    phone varchar(200),
    to_postalcode varchar(200),
    to_address varchar(200),
    inv_remark text,
    wuliu varchar(200),
    logistics decimal(14,2) default 0,
    crm_deal_type varchar(200),
    product_name varchar(200),
    create_user varchar(200),
    create_time datetime,
    cid int,
    callid varchar(200),
    cancel text,
    rejected text,
    cancel_user varchar(200),
    cancel_time varchar(200),
    rejected_user varchar(200),
    rejected_time varchar(200),
    order_sum varchar(200),
    product_sum int,
    provincial varchar(200),
    city varchar(200),
    to_provincial varchar(200),
    to_city varchar(200),
    email varchar(200),
    calloutlogflag varchar(200),
    tclid varchar(200),
    remark text,
    order_zk varchar(200),
    invstyle varchar(200),
    invhead varchar(200),
    invcontent varchar(200),
    sendtype varchar(200),
    totalmoney decimal(14,2) default 0,
    orderprovision varchar(200),
    fileurl varchar(200),
    oldfilename varchar(200),
    newfliename varchar(200),
    moneysum decimal(14,2) default 0,
    invremark text,
    factincome decimal(14,2) default 0,
    incometime varchar(200),
    incomeperson varchar(200),
    deal_id varchar(200),
    deal_stime varchar(200),
    deal_name varchar(200),
    deal_etime varchar(200),
    deal_time varchar(200),
    order_mark varchar(200),
    financiaincome decimal(14,2) default 0,
    tempname varchar(200),
    theircompany varchar(200),
    otherphone varchar(200),
    sign_time varchar(200)
);

create table mit_task_calloutlogextend (
    tclid int auto_increment primary key,
    calloutlogflag varchar(50),
    complaintid varchar(500),
    orderid varchar(500),
    cid int,
    aid varchar(20),
    calltime datetime,
    astate varchar(10),
    cstate1 varchar(10),
    cstate2 varchar(10),
    tid int,
    telephone varchar(50),
    reservedate varchar(20),
    reservetime varchar(20),
    crecordlog varchar(1000)
);

create table tot_notifylog (
    notifyid int primary key,
    notifytype varchar(10),
    notifytitle varchar(200),
    notifycontent text,
    agentid varchar(50),
    agentname varchar(50),
    towho varchar(1000),
    towhoname varchar(1000),
    flag varchar(10),
    notifysendtime varchar(20),
    notifystarttime varchar(20),
    notifyendtime varchar(20),
    notifyenclosure varchar(10),
    path varchar(500),
    opentype int default 0,
    remark varchar(500),
    optionid varchar(50),
    optiontype varchar(50)
);

create table tot_financial (
    id int primary key,
    money_num decimal(14,2),
    customer_id varchar(20),
    rec_time datetime,
    create_user varchar(50)
);

create table z_workorder (
    id int primary key,
    pro_tid int default 0,
    ywtype varchar(200),
    wttype varchar(200),
    zxcontext text,
    dfcontext text,
    qdtype varchar(200),
    hftype varchar(200),
    clientid varchar(200),
    clientname varchar(200),
    telno varchar(200),
    mobile varchar(200),
    fax varchar(200),
    email varchar(200),
    ffstat varchar(10) default '0',
    ffmonery decimal(14,2),
    isfp varchar(200),
    create_use varchar(200),
    create_time datetime,
    create_dept varchar(200),
    gdstatus varchar(200),
    hfstat varchar(10) default '0',
    hfdeptid varchar(200),
    hflimtime varchar(200),
    zbstat varchar(10) default '0',
    zbdeptid varchar(200),
    zblimtime varchar(200),
    zbcontext text,
    temp1 varchar(200),
    temp2 varchar(200),
    temp3 varchar(200),
    temp4 varchar(200),
    temp5 varchar(200),
    tclid varchar(200),
    post_use varchar(200),
    post_time datetime,
    post_dept varchar(200),
    ssmonery decimal(14,2) default 0,
    incomeperson varchar(200),
    fftime varchar(200),
    postyj text,
    address varchar(200)
);

-- Tables a client's counts and details read; later sections add the columns their own screens use
create table qut_wj_result (
    id int primary key,
    paper_id int,
    unique_id varchar(20),
    st_tid varchar(20),
    tclid int,
    user_name varchar(50),
    comments varchar(1000),
    status varchar(10),
    create_time datetime
);

create table tot_touchque_tel (
    id int auto_increment primary key,
    channel_class varchar(20),
    manager_state varchar(10),
    manager_word_id varchar(50),
    manager_time varchar(20),
    manager_userid varchar(50),
    customer_id varchar(20),
    coming_starttime varchar(20),
    user_name varchar(50),
    cname varchar(100),
    createuser varchar(50),
    creattime varchar(20),
    tel_ain varchar(50),
    tel_dnis varchar(50),
    tel_timelen varchar(20),
    tel_recid varchar(100),
    tel_recpath varchar(300)
);

create table tot_touchque_msg (
    id int auto_increment primary key,
    channel_class varchar(20),
    manager_state varchar(10),
    manager_word_id varchar(50),
    manager_time varchar(20),
    manager_userid varchar(50),
    customer_id varchar(20),
    coming_starttime varchar(20),
    user_name varchar(50),
    cname varchar(100),
    createuser varchar(50),
    creattime varchar(20),
    phonenum varchar(50),
    content varchar(2000)
);

create table tot_touchque_email (
    id int auto_increment primary key,
    channel_class varchar(20),
    manager_state varchar(10),
    manager_word_id varchar(50),
    manager_time varchar(20),
    manager_userid varchar(50),
    customer_id varchar(20),
    coming_starttime varchar(20),
    user_name varchar(50),
    cname varchar(100),
    createuser varchar(50),
    creattime varchar(20),
    mail_send_address varchar(200),
    mail_receive_address varchar(200),
    mail_title varchar(300),
    content text
);

create table tot_touchque_qq (
    id int auto_increment primary key,
    channel_class varchar(20),
    manager_state varchar(10),
    manager_word_id varchar(50),
    manager_time varchar(20),
    manager_userid varchar(50),
    customer_id varchar(20),
    coming_starttime varchar(20),
    user_name varchar(50),
    cname varchar(100),
    createuser varchar(50),
    creattime varchar(20),
    qq varchar(50),
    content varchar(2000)
);

create table tot_touchque_wec (
    id int auto_increment primary key,
    channel_class varchar(20),
    manager_state varchar(10),
    manager_word_id varchar(50),
    manager_time varchar(20),
    manager_userid varchar(50),
    customer_id varchar(20),
    coming_starttime varchar(20),
    user_name varchar(50),
    cname varchar(100),
    createuser varchar(50),
    creattime varchar(20),
    wechat varchar(100),
    content varchar(2000)
);

create table tot_touchque_im (
    id int auto_increment primary key,
    channel_class varchar(20),
    manager_state varchar(10),
    manager_word_id varchar(50),
    manager_time varchar(20),
    manager_userid varchar(50),
    customer_id varchar(20),
    coming_starttime varchar(20),
    user_name varchar(50),
    cname varchar(100),
    createuser varchar(50),
    creattime varchar(20),
    imid varchar(100),
    content varchar(2000)
);

create table z_attach (
    id int primary key,
    fname varchar(200),
    fadd varchar(300),
    ultime datetime,
    userid varchar(20),
    cid varchar(20),
    tclid varchar(20)
);

create table pdt_client_atten (
    id int auto_increment primary key,
    cid varchar(20),
    pro_tid varchar(20),
    createtime datetime,
    createperson varchar(20),
    create_time datetime,
    pay_uname varchar(50)
);

create table z_shopping (
    id int auto_increment primary key,
    cid varchar(20),
    pay_state varchar(10),
    create_time datetime,
    edit_time datetime,
    pay_time datetime,
    pay_uname varchar(50),
    bj_zk varchar(20),
    bj_je decimal(14,2),
    bj_count int,
    bj_zje decimal(14,2)
);

-- ---------------------------------------------------------------------------------------------
-- Client records, blank and important clients, contacts, areas, levels, deputations,
-- classification, cleaning, field customisation
-- ---------------------------------------------------------------------------------------------
create table cmt_imp_repeat (
    id int auto_increment primary key,
    num int,
    cname varchar(100),
    telephone varchar(50),
    cidcardno varchar(50),
    homephone varchar(50),
    fax varchar(50),
    email varchar(100),
    chomeaddress varchar(300)
);

create table cmt_imp_repeatcid (
    id int auto_increment primary key,
    cid int
);

-- whether a text is a whole number (1) or not (0): the cleaning's fax rule calls it
create function if not exists is_number(s varchar(200)) returns int deterministic return s regexp '^[0-9]+$';

create table cmt_client_fieldtemp (
    id int primary key,
    cid int,
    temp01 varchar(200),
    temp02 varchar(200),
    temp03 varchar(200),
    temp04 varchar(200),
    temp05 varchar(200),
    temp06 varchar(200),
    temp07 varchar(200),
    temp08 varchar(200),
    temp09 varchar(200),
    temp10 varchar(200),
    key (cid)
);

create table cmt_citycode (
    id int primary key,
    name varchar(100),
    pid int default 0,
    isend varchar(10) default '0',
    logistics varchar(50),
    longitude varchar(50),
    latitude varchar(50)
);



create table cmt_client_blank (
    bid int primary key,
    cbid varchar(20),
    cname varchar(100),
    csex varchar(10),
    telephone varchar(50),
    clevel varchar(10),
    createtime datetime,
    examinetype varchar(10) default '0'
);

-- a user's saved conditions of the custom client query; the call log's two fields its linked list reads
create table cmt_customize (
    user_id int,
    title varchar(100),
    works varchar(50),
    content varchar(200),
    relation varchar(20)
);
alter table mit_task_calloutlogextend add column if not exists xfzh varchar(10), add column if not exists fxjkd varchar(20);

create table cmt_contact (
    id int primary key,
    cid varchar(20),
    contact varchar(100),
    sex varchar(10),
    tel varchar(50),
    professional varchar(50),
    user_id varchar(50),
    in_time datetime
);

-- ---------------------------------------------------------------------------------------------
-- Service: orders, work orders, recordings, notifications, work table, Z work orders
-- ---------------------------------------------------------------------------------------------
create table pmt_recordfile (
    id int auto_increment primary key,
    FileName varchar(200),
    Directory varchar(500),
    BgnTime varchar(30),
    EndTime varchar(30),
    UserNo varchar(50),
    SerialID varchar(100),
    ServiceDirect varchar(10),
    CallID varchar(100),
    user_id varchar(50),
    recordtype varchar(10)
);

-- notifications: who has read which, review counts, CRM links
create table tot_notify_status (
    nid int,
    username varchar(50)
);

create table pmt_review_count (
    id int auto_increment primary key,
    user_id varchar(50)
);

create table dst_crm (
    id int auto_increment primary key,
    crmname varchar(200),
    crmurl varchar(500),
    crmurl_mo varchar(500),
    crmorder int default 0
);

-- Z work orders: the custom fields of the form, the handling posts
create table z_workorder_custom (
    id int auto_increment primary key,
    be_cname varchar(200),
    now_cname varchar(200),
    table_name varchar(200),
    field_name varchar(200),
    show_type varchar(200),
    choice_type varchar(200),
    tr_num varchar(200),
    td_num varchar(200),
    td_total varchar(200),
    must_select varchar(200),
    td_length varchar(200),
    is_readonly varchar(200),
    dbtype varchar(200),
    choice_name varchar(200),
    tpindex varchar(200),
    tpname varchar(200)
);

create table z_workpost (
    id int auto_increment primary key,
    gdid varchar(200),
    gdstatus varchar(200),
    postyj text,
    post_use varchar(200),
    post_time varchar(200),
    post_dept varchar(200)
);

-- orders: the products of an order, the statistics register, the client sequence, the order's display and custom fields, appointments
create table prt_order_info (
    id int auto_increment primary key,
    djbh int,
    spid varchar(200),
    shl int default 0,
    dj decimal(14,2) default 0,
    je decimal(14,2) default 0,
    rebate varchar(200),
    total_price decimal(14,2) default 0
);

create table wst_work_order_report (
    id int primary key,
    wid varchar(200),
    wtype varchar(200),
    create_user varchar(200),
    create_time varchar(200)
);

create table seq_cmt_client (
    cid int primary key,
    ctime varchar(200)
);

create table prt_order_showcustom (
    id int auto_increment primary key,
    name varchar(200),
    value varchar(200)
);

create table prt_order_custom (
    id int auto_increment primary key,
    field_name varchar(200),
    be_cname varchar(200),
    now_cname varchar(200),
    tpindex varchar(200)
);

create table if not exists z_yuyuelog (
    id int auto_increment primary key,
    cid varchar(50),
    cname varchar(100),
    uid varchar(50),
    uname varchar(50),
    ltime varchar(20),
    yuyuetime varchar(20),
    y_type int default 0,
    orderid varchar(50)
);

-- the class tree the work order templates are filed under
create table if not exists tot_e_class (
    id int auto_increment primary key,
    c_pid varchar(20),
    c_name varchar(200),
    c_desc varchar(500),
    c_sign varchar(10)
);

-- orders of the sales tasks (the older order form): head, lines, cancellations, audits
create table tcesalehead (
    prino int primary key,
    custsource varchar(200),
    billno varchar(200),
    entertime varchar(200),
    seatscode varchar(200),
    custname varchar(200),
    address varchar(200),
    mobile varchar(200),
    crmpaytype varchar(200),
    invstatus varchar(200),
    crmdealtype varchar(200),
    invhead varchar(200),
    postalcode varchar(200),
    birthday varchar(200),
    tocustname varchar(200),
    totelphone varchar(200),
    tomobile varchar(200),
    toaddress varchar(200),
    topostalcode varchar(200),
    telphone varchar(200),
    invcontent varchar(200),
    invstyle varchar(200),
    invremark text,
    clientid varchar(200),
    invisout varchar(200),
    expid varchar(200),
    moneysum decimal(14,2),
    ismember varchar(200),
    logistics decimal(14,2)
);

create sequence seq_tcesalehead start with 1;
create sequence seq_billno start with 1;

create table tcesalebody (
    id int auto_increment primary key,
    prino varchar(200),
    pluclass varchar(200),
    plucode varchar(200),
    pluname varchar(200),
    hpnprice varchar(200),
    salecount varchar(200),
    realacpttotal varchar(200),
    discounttotal varchar(200),
    rebate varchar(200)
);

create table ordercancel (
    cancel_id int primary key,
    cancel_conent text,
    cancel_person varchar(200),
    cancel_time varchar(200),
    order_id varchar(200)
);

create table orderaduit (
    audit_id int primary key,
    audit_state varchar(200),
    audit_conent text,
    order_id varchar(200),
    audit_person varchar(200),
    audit_time varchar(200)
);

-- work table: department notes (the backlog shows those in force today), notebook
create table tot_deptnote (
    dp_id int primary key,
    note_title varchar(200),
    indate_start varchar(20),
    indate_end varchar(20),
    note_content text,
    note_remark varchar(500),
    attach_file_name varchar(200),
    attach_file_path varchar(500),
    publisher varchar(50),
    publish_datetime varchar(20),
    receive_dept_id varchar(500),
    note_type varchar(10)
);
create view tot_notice_dept as select * from tot_deptnote;

-- date reminders (the backlog counts today's)
create table tot_date_remind (
    id int primary key,
    title varchar(200),
    content text,
    receive_time varchar(20),
    status varchar(10),
    create_time varchar(20),
    create_user varchar(50)
);

create table tot_notebook (
    ntp_id int primary key,
    nt_title varchar(200),
    nt_datetime varchar(20),
    nt_content text,
    nt_remark varchar(500),
    nt_ower varchar(50)
);

-- work orders: categories (templates), the order rows of each template table, their states and logs
create table wst_workcategory (
    wcid int primary key,
    wcname varchar(200),
    parantnode varchar(200),
    wctype varchar(200),
    wcdesc varchar(200),
    wcempid varchar(200),
    wcdate varchar(200),
    wctemplate varchar(200),
    wctable varchar(200),
    wcflowid varchar(200),
    wcclassid varchar(200)
);

create table wst_workbasic (
    tabid int auto_increment primary key,
    tabname varchar(200),
    fieldchname varchar(200),
    fieldenname varchar(200),
    fieldtype varchar(200),
    fieldlen varchar(200),
    fieldnull varchar(200),
    fieldprimarykey varchar(200),
    formtype varchar(200),
    fieldarea varchar(200),
    fieldcodeid varchar(200),
    fieldshow varchar(200)
);

create table wst_worksingleoperate (
    id int auto_increment primary key,
    wcid varchar(200),
    wjid varchar(200),
    empid varchar(200),
    deptid varchar(200),
    wdate varchar(200),
    wstate varchar(200),
    zbremark text,
    zblimtime varchar(200),
    zbdeptid varchar(200),
    isendzb varchar(200),
    providetimelen varchar(200),
    expecttimelen varchar(200),
    calloutlogflag varchar(200),
    create_use varchar(200),
    create_time varchar(200)
);

create table wst_stateoperate (
    statid int primary key,
    zbstat varchar(200),
    hfstat varchar(200),
    wjid varchar(200),
    wcid varchar(200),
    zbdeptid varchar(200),
    zblimtime varchar(200),
    zbcontext text,
    hfdeptid varchar(200),
    hflimtime varchar(200),
    empid varchar(200),
    ctime varchar(200),
    wcstate varchar(200),
    wdate varchar(200),
    role varchar(200)
);

create table wst_askorder (
    id int primary key,
    ywtype varchar(200),
    wttype varchar(200),
    zxcontext text,
    dfcontext text,
    qdtype varchar(200),
    hftype varchar(200),
    clientid varchar(200),
    clientname varchar(200),
    telno varchar(200),
    mobile varchar(200),
    fax varchar(200),
    email varchar(200),
    pro_tid varchar(200),
    birthdate varchar(200),
    csex varchar(200),
    telephone varchar(200),
    chomeaddress varchar(200),
    phone varchar(200),
    birthplace varchar(200),
    unitsrole varchar(200),
    qq varchar(200),
    post varchar(200),
    nation varchar(200),
    corpaddress varchar(200),
    theircompany varchar(200),
    msn varchar(200),
    hcid varchar(200),
    website varchar(200),
    cidcardno varchar(200),
    name varchar(200),
    empid varchar(200),
    tsfs varchar(200),
    clremark text,
    create_time varchar(200),
    create_use varchar(200),
    homephone varchar(200),
    create_user varchar(200),
    ffstat varchar(200),
    ffmonery varchar(200),
    isfp varchar(200),
    tclid varchar(200)
);

create table wst_complaint (
    id int primary key,
    name varchar(200),
    mobile varchar(200),
    dept varchar(200),
    telno varchar(200),
    zxcontext text,
    dfcontext text,
    sex varchar(200),
    clientid varchar(200),
    empid varchar(200),
    tsfs varchar(200),
    postcode varchar(200),
    clientname varchar(200),
    address varchar(200),
    ywtype varchar(200),
    clremark text,
    pro_tid varchar(200),
    chomeaddress varchar(200),
    create_time varchar(200),
    create_use varchar(200),
    homephone varchar(200),
    email varchar(200)
);

create table wst_workorder_log (
    logid int primary key,
    workordertypeid varchar(200),
    workorderid varchar(200),
    worker varchar(200),
    workdatetime varchar(200),
    workremark text,
    worktelephone varchar(200),
    workrecordpath varchar(200)
);

create table wst_worksinglerecord (
    id int primary key,
    recid varchar(200),
    wjid varchar(200),
    wcid varchar(200)
);

create table wst_talkbackorder (
    tboid int primary key,
    cname varchar(200),
    ctel varchar(200),
    caddress varchar(200),
    ctime varchar(200),
    empid varchar(200),
    hfremark text,
    cremark text,
    cvote varchar(200),
    wjid varchar(200),
    status varchar(200),
    wcid varchar(200),
    deptid varchar(200)
);

create table wst_deferlog (
    id int auto_increment primary key,
    dhtime varchar(200),
    ctime varchar(200),
    dqtime varchar(200),
    empid varchar(200)
);

-- workflow: flows, steps, actions, applications (each step taken), statistics
create table wft_flow_config (
    wf_flow_tid int primary key,
    wf_flow_id varchar(200),
    wf_flow_text varchar(200),
    wf_flow_mode varchar(200),
    wf_flow_starttime varchar(200),
    wf_flow_endtime varchar(200),
    wf_flow_createtime varchar(200),
    wf_flow_ifmonitor varchar(200),
    wf_flow_runmode varchar(200),
    wf_flow_notemode varchar(200),
    wf_flow_stepcount varchar(200),
    wf_flow_actioncount varchar(200),
    wf_flow_state varchar(200)
);

create table wft_flow_steps (
    wf_step_tid int primary key,
    wf_step_id varchar(200),
    wf_step_type varchar(200),
    wf_step_text varchar(200),
    wf_step_role varchar(200),
    wf_flow_tid varchar(200),
    wf_flow_id varchar(200),
    wf_step_model varchar(200),
    wf_step_timelimit varchar(200)
);

create table wft_flow_actions (
    wf_action_tid int primary key,
    wf_action_id varchar(200),
    wf_action_text varchar(200),
    wf_action_fromstepid varchar(200),
    wf_action_tostepid varchar(200),
    wf_action_state varchar(200),
    wf_action_type varchar(200),
    wf_flow_tid varchar(200),
    wf_flow_id varchar(200)
);

create table wft_flow_application (
    wf_app_tid int primary key,
    wf_app_flowid varchar(200),
    wf_app_fromstepid varchar(200),
    wf_app_tostepid varchar(200),
    wf_app_tostepvalidity varchar(200),
    wf_app_customertypeid varchar(200),
    wf_app_customerid varchar(200),
    wf_app_actionid varchar(200),
    wf_app_content text,
    wf_app_user varchar(200),
    wf_app_datetime varchar(200),
    wf_app_donestate varchar(200),
    wf_app_flowstate varchar(200),
    wf_app_logid varchar(200),
    wf_app_ifoverdue varchar(200),
    wf_app_recordfile varchar(200),
    wf_app_userrole varchar(200),
    wf_app_userdept varchar(200),
    wf_app_state varchar(200),
    wf_app_ifstepdone varchar(200),
    wf_app_flowmodel varchar(200),
    wf_expecttime varchar(200),
    pc varchar(200)
);

create sequence sql_wft_flow_application start with 1;

create table wft_flow_app_stat (
    wf_flow_statid int primary key,
    wf_flow_id varchar(200),
    wf_flow_stepsum varchar(200),
    wf_flow_appingsum varchar(200),
    wf_flow_appedsum varchar(200)
);


-- ---------------------------------------------------------------------------------------------
-- The crawler (addresses, keywords, what it found, assignment to agents, timed runs)
-- ---------------------------------------------------------------------------------------------
create table cmt_crawleraddr (
    id int auto_increment primary key,
    addrtitle varchar(200),
    addrurl varchar(500),
    creater varchar(50),
    ctime varchar(20),
    state varchar(2) default '0'
);

create table cmt_crawlerkeyword (
    id int auto_increment primary key,
    keyword varchar(200),
    creater varchar(50),
    ctime varchar(20),
    state varchar(2) default '0'
);

create table cmt_crawlerlog (
    linkid int auto_increment primary key,
    linkurl varchar(500),
    title varchar(500),
    keyword varchar(500),
    content text,
    linktime varchar(20),
    telephone varchar(50),
    mobile varchar(50),
    fax varchar(50),
    mail varchar(200),
    hcontent text,
    wstaet varchar(2) default '0',
    isdel varchar(2) default '0'
);

create table cmt_crawlerlog_expend (
    linkid int primary key,
    thealltime varchar(20),
    initialtime varchar(20),
    lasttime varchar(20),
    clientid varchar(20),
    clientname varchar(200)
);

create table mit_crawlerlog_user (
    rwid int,
    userid varchar(20),
    wstate varchar(2),
    clienttotal int,
    oper_user_id varchar(20),
    oper_time datetime default current_timestamp
);

create table cmt_crawlerset (
    id int primary key,
    runtime varchar(20),
    ctime varchar(20),
    maxtime varchar(20),
    flag varchar(2) default '0'
);

create table if not exists mit_sale_chance_stais (
    bid int,
    contactnumber int default 0,
    orders int default 0,
    calltype int
);

-- ---------------------------------------------------------------------------------------------
-- Telesales: call-out, sales-task business, assignment, applications, sales settings, work statistics
-- ---------------------------------------------------------------------------------------------
alter table cmt_client add column if not exists state varchar(10) default '0';
alter table cmt_client add column if not exists isapp int;
alter table cmt_client add column if not exists appl_user_id int;
alter table cmt_client add column if not exists assign_id int;
alter table cmt_client add column if not exists ctype varchar(10);
alter table cmt_client_expend add column if not exists ceid int;
alter table cmt_client_expend add column if not exists cname varchar(200);
alter table cmt_client_expend add column if not exists telephone varchar(50);
alter table cmt_client_expend add column if not exists email varchar(100);
alter table cmt_client_expend add column if not exists cimpbatch varchar(20);
alter table cmt_client_expend add column if not exists cimptask varchar(20);
alter table cmt_client add column if not exists wstate varchar(10);
alter table cmt_client add column if not exists astatename varchar(100);
alter table cmt_client add column if not exists call_date varchar(20);
alter table cmt_client add column if not exists callrecord varchar(4000);

create table if not exists dst_application (
    aid int primary key,
    atype varchar(10),
    anum varchar(20),
    astate int default 0,
    agent_id int,
    atime varchar(20),
    aeid varchar(50),
    aclient varchar(200)
);

create table if not exists dst_sale_log (
    log_id int primary key,
    operate_id varchar(50),
    operater varchar(50),
    operate_clientcount varchar(20),
    operate_agentcount varchar(20),
    operate_type varchar(10),
    operate_remark varchar(500),
    operate_time varchar(20)
);

create table if not exists dst_salelog_details (
    id int auto_increment primary key,
    dst_logid int,
    dst_clientid int,
    dst_agentid int
);

create table if not exists dst_clientset (
    sid int primary key,
    agent_id int,
    agent_cmaxnum int,
    agent_cnum int,
    cmax varchar(20),
    cmin varchar(20),
    ctime varchar(20),
    set_time varchar(20),
    user_id int
);

create table if not exists dst_clientorder (
    oid int primary key,
    agent_id int,
    ordercycle varchar(20),
    cmax varchar(20),
    cmin varchar(20),
    ctime varchar(20),
    set_time varchar(20),
    user_id int
);

create table if not exists dst_clientremind (
    rid int primary key,
    agent_id int,
    cmax varchar(20),
    cmin varchar(20),
    ctime varchar(20),
    set_time varchar(20),
    user_id int
);

create table if not exists cmt_collect_tree (
    id int auto_increment primary key,
    userid int,
    username varchar(50),
    parentid int,
    lev varchar(10),
    name varchar(100)
);

create table if not exists cmt_collect_client (
    id int auto_increment primary key,
    treeid int,
    userid int,
    username varchar(50),
    clientid int
);

create table if not exists mit_sale_chance (
    id int auto_increment primary key,
    buname varchar(200),
    cstate int default 0,
    clientname varchar(200),
    clientid varchar(20)
);

create table if not exists mit_sale_chance_exp (
    id int auto_increment primary key,
    hid int,
    telphone varchar(50),
    creattim varchar(20),
    email varchar(100),
    keyword varchar(200),
    content varchar(2000),
    conperson varchar(20),
    abtime varchar(20),
    conbusiness varchar(200),
    visittime varchar(20),
    thealltime varchar(20),
    productid varchar(20),
    possbusiness varchar(200),
    initialtime varchar(20),
    lasttime varchar(20),
    remark varchar(1000)
);

create table if not exists mit_sale_chance_stais (
    id int auto_increment primary key,
    bid int,
    contactnumber int default 0,
    orders int default 0,
    calltype int default 0
);

alter table mit_sale_chance_stais add column if not exists id int auto_increment primary key first;

create table if not exists mit_source_code (
    id int auto_increment primary key,
    type varchar(20),
    typeid int,
    sourceid varchar(20),
    sourceidtype varchar(20)
);

create table if not exists mit_business_user (
    id int auto_increment primary key,
    rwid int,
    userid int,
    wstate int,
    clienttotal int,
    oper_user_id int,
    oper_time varchar(20)
);

create table if not exists dst_sale_assign (
    assign_id int primary key,
    assign_name varchar(200),
    assign_remark varchar(500),
    assign_time varchar(20),
    assign_clientsum varchar(20),
    assign_agentsum varchar(20),
    assigner varchar(20),
    assign_usefullifes varchar(20),
    assign_usefullifee varchar(20),
    assign_rule varchar(50),
    assgin_type varchar(10)
);

create table if not exists cmt_remark_zan (
    id int auto_increment primary key,
    rid int,
    uname varchar(50),
    ztime datetime,
    imageurl varchar(300)
);

create table if not exists z_yuyuelog (
    id int auto_increment primary key,
    cid varchar(20),
    cname varchar(200),
    uid varchar(20),
    uname varchar(50),
    ltime datetime,
    yuyuetime varchar(30),
    y_type varchar(10)
);

create table if not exists cmt_client_apply (
    id int auto_increment primary key,
    user_id varchar(20),
    user_name varchar(50),
    cid varchar(20),
    creattime datetime
);

alter table mit_task_calloutlogextend add column if not exists tid int;
alter table mit_task_calloutlogextend add column if not exists crecordlog varchar(2000);
alter table mit_task_calloutlogextend add column if not exists reservedate varchar(20);
alter table mit_task_calloutlogextend add column if not exists reservetime varchar(20);
alter table mit_task_calloutlogextend add column if not exists callid varchar(100);
alter table mit_task_calloutlogextend add column if not exists telephone varchar(50);
alter table mit_task_calloutlogextend add column if not exists bussinessone varchar(20);
alter table mit_task_calloutlogextend add column if not exists bussinesstwo varchar(20);
alter table mit_task_calloutlogextend add column if not exists calltype varchar(10);
alter table mit_task_calloutlogextend add column if not exists calltypeid varchar(20);
alter table mit_task_calloutlogextend add column if not exists billing varchar(20);
alter table mit_task_calloutlogextend add column if not exists qualitytype varchar(10);
alter table mit_task_calloutlogextend add column if not exists calloutlogflag varchar(100);
alter table mit_task_calloutlogextend add column if not exists cstate1type varchar(100);
alter table cmt_client add column if not exists cstate varchar(10);
alter table cmt_client add column if not exists retime varchar(20);
alter table cmt_client_expend add column if not exists msn varchar(100);
alter table cmt_client_expend add column if not exists otherphone varchar(50);

create table if not exists mit_sale_task (
    st_tid int primary key,
    st_name varchar(200),
    st_project int default 0,
    st_type int default 0,
    st_marketing int default 0,
    st_state int default 0,
    st_salemode varchar(20),
    st_sdatetime datetime,
    st_edatetime datetime,
    st_principal varchar(50),
    st_address varchar(200),
    st_createdate datetime
);

create table if not exists cti_record (
    id int auto_increment primary key,
    sessionid varchar(100),
    recordduration varchar(20),
    recorddatetime datetime,
    callerid varchar(50),
    filepath varchar(500),
    filename varchar(200),
    calleeid varchar(50),
    wg varchar(10),
    s_time varchar(30),
    e_time varchar(30),
    st_tid varchar(20)
);

create table if not exists z_qq_log (
    id int auto_increment primary key,
    cid varchar(20),
    cqq varchar(50),
    uid varchar(20),
    uname varchar(50),
    sendtime datetime,
    qqmes varchar(2000)
);

create table if not exists mwt_agentday_calltaskstat (
    rid int auto_increment primary key,
    gid int,
    aid int,
    tdate varchar(10),
    callallnum int default 0,
    nocallnum int default 0,
    callnum int default 0
);

create table if not exists pjt_project (
    project_id int primary key,
    project_name varchar(200),
    project_status varchar(10),
    start_date varchar(20),
    end_date varchar(20)
);

create table if not exists mit_task_callmode (
    st_tid int primary key,
    st_assigntype varchar(10),
    st_takenumber varchar(10),
    st_secrecy varchar(10),
    st_rule varchar(50)
);

create table if not exists mit_task_statenumstat (
    tid int,
    aid int,
    tasksum int default 0,
    notcontactsum int default 0,
    commagentsum int default 0,
    commsum int default 0,
    followsum int default 0,
    ordersum int default 0,
    rejectsum int default 0,
    othersum int default 0,
    notonsum int default 0,
    primary key (tid, aid)
);

create table if not exists mit_task_commstat (
    tid int,
    aid int,
    notcontactsum int default 0,
    followsum int default 0,
    ordersum int default 0,
    rejectsum int default 0,
    othersum int default 0,
    notonsum int default 0,
    primary key (tid, aid)
);

-- a project's dates and the clients not yet assigned (the work desk's running projects read them)
create table if not exists pjt_projectextend (
    project_id int primary key,
    project_name varchar(200),
    start_date varchar(20),
    end_date varchar(20),
    userful_life int
);

create table if not exists pjt_project_assignstat (
    pid int primary key,
    noagedclienttotal int default 0
);

-- the agents of a sales task (the work statistics' task lists read them)
create table if not exists mit_saletask_user (
    rwid int,
    userid int,
    primary key (rwid, userid)
);

-- clients an agent shares with other agents
create table if not exists cmt_share (
    id int auto_increment primary key,
    cid int,
    agentid int,
    userid int,
    ctime varchar(20)
);

-- the clients left in a task's sharing pool (the call-out statistics read gxcrest)
create table if not exists mit_task_gxc (
    task_id int primary key,
    gxcrest int default 0
);

create table if not exists pjt_project_client (
    pcid int auto_increment primary key,
    pid int,
    tid int,
    aid int,
    cid int,
    tclid int,
    astate varchar(10),
    wstate varchar(10),
    cstate1 varchar(10),
    cstate2 varchar(10),
    iscomm varchar(10),
    telephone varchar(50)
);

create table if not exists pjt_project_clientextend (
    pcid int primary key,
    tfcalldate varchar(20),
    tlcalldate varchar(20),
    callcount int default 0
);

create sequence if not exists seq_task_calloutlogextend;

-- Oracle's to_date(text, format) for the formats the SQL passes (yyyy, mm, dd, hh24, mi, ss)
delimiter //
create function if not exists to_date(p_text varchar(50), p_format varchar(50)) returns datetime deterministic
begin
    return str_to_date(p_text, replace(replace(replace(replace(replace(replace(lower(p_format),
        'yyyy', '%Y'), 'mm', '%m'), 'dd', '%d'), 'hh24', '%H'), 'mi', '%i'), 'ss', '%s'));
end //

-- an agent's clients over the tasks: not contacted, followed up, ordered, refused
create function if not exists mif_getclientcountbyuserid(p_aid int) returns varchar(100) reads sql data
begin
    declare v varchar(100);
    select concat(coalesce(sum(notcontactsum), 0), ',', coalesce(sum(followsum), 0), ',', coalesce(sum(ordersum), 0), ',',
                  coalesce(sum(rejectsum), 0)) into v from mit_task_statenumstat where aid = p_aid;
    return v;
end //

-- takes the agent's next client of a task that no call has reached yet: cid,tid,task state,pcid,task type; null when none is left
create procedure if not exists proc_clientidbyuserid(in p_aid int, in p_taketype int, in p_tid varchar(20), out p_result varchar(200))
begin
    set p_result = null;
    select concat(pc.cid, ',', pc.tid, ',', t.st_state, ',', pc.pcid, ',', t.st_type) into p_result
        from pjt_project_client pc, mit_sale_task t
        where t.st_tid = pc.tid and pc.aid = p_aid and pc.tid = p_tid and pc.tclid is null
        order by pc.pcid limit 1;
end //

-- a call's result on the task's counts: the client's first call takes it off the not-contacted count;
-- a client left to follow up (work state 8) is counted as followed up, a finished one (9) as done
create procedure if not exists proc_task_calloutlog(in p_tid int, in p_cid int, in p_aid int, in p_astate int, in p_cstate1 int,
        in p_wstate int, out p_result varchar(20), in p_calls int)
begin
    if p_calls = 1 then
        update mit_task_statenumstat set notcontactsum = notcontactsum - 1,
            followsum = followsum + if(p_wstate = 8, 1, 0), othersum = othersum + if(p_wstate = 9, 1, 0)
            where tid = p_tid and aid = p_aid;
    end if;
    set p_result = 'ok';
end //

create procedure if not exists proc_task_commstat(in p_tid int, in p_cid int, in p_aid int, in p_astate int, in p_cstate1 int,
        in p_wstate int, out p_result varchar(20), in p_calls int)
begin
    if p_calls = 1 then
        update mit_task_commstat set notcontactsum = notcontactsum - 1,
            followsum = followsum + if(p_wstate = 8, 1, 0), othersum = othersum + if(p_wstate = 9, 1, 0)
            where tid = p_tid and aid = p_aid;
    end if;
    set p_result = 'ok';
end //
delimiter ;

-- ---------------------------------------------------------------------------------------------
-- Organisation and rights: departments, users, roles, operations, menus, agents, code tables
-- ---------------------------------------------------------------------------------------------
-- the licensed user count DeptUserController reads (no rows are shipped)
create table user_license (
    id int primary key,
    value int
);

-- display settings per role (AuthorController.role_*)
create table pmt_config (
    id int auto_increment primary key,
    ptype varchar(20),
    nation varchar(10),
    type varchar(10)
);

create table log_editphone (
    id int primary key,
    be_phone varchar(50),
    now_phone varchar(50),
    editperson varchar(50),
    edittime varchar(20)
);

-- ---------------------------------------------------------------------------------------------
-- Members and health service: members, health programmes, doctor records, disease history,
--    the call pop-up and incoming calls
-- ---------------------------------------------------------------------------------------------
create table cmt_member_card (
    id int primary key,
    member_id varchar(50),
    member_pwd varchar(50),
    user_id varchar(50),
    card_type varchar(20),
    price varchar(20),
    state varchar(10) default '0',
    in_time varchar(20),
    people varchar(100),
    people_time varchar(20),
    people_user_id varchar(50),
    other varchar(500),
    cid int,
    memberuserid varchar(50),
    orderuser varchar(50),
    pricetime varchar(20)
);
create sequence seq_cmt_member_card;

create table cmt_member (
    mid int primary key,
    cid int,
    card_type varchar(20),
    card_no varchar(50),
    member_id varchar(50),
    member_pwd varchar(50),
    member_level varchar(20),
    member_type varchar(20),
    balance varchar(20),
    consumable varchar(20),
    deposit varchar(20),
    state varchar(10),
    member_time varchar(20),
    member_etime varchar(20),
    now_points varchar(20),
    member_his varchar(500),
    member_dis varchar(20),
    member_userid varchar(50),
    member_berid varchar(50),
    user_id varchar(50),
    in_time varchar(20)
);

create table cmt_member_operation (
    id int primary key,
    cid int,
    member_id varchar(50),
    cname varchar(100),
    member_staut varchar(10),
    work_staut varchar(10),
    in_time varchar(20),
    user_id varchar(50)
);
create sequence seq_cmt_member_operation;

create table cmt_renewals (
    rid int primary key,
    cid int,
    curr_money varchar(20),
    result varchar(20),
    result_time varchar(20),
    r_type varchar(10),
    content varchar(500),
    user_id varchar(50),
    in_time varchar(20)
);

create table cmt_consume_points (
    id int primary key,
    member_type varchar(20),
    consume_money varchar(20),
    points varchar(20)
);
create sequence seq_cmt_consume_points;

create table cmt_member_points (
    id int primary key,
    member_type varchar(20),
    linear_range varchar(50),
    linear_online varchar(50),
    notes varchar(500)
);
create sequence seq_cmt_member_points;

create table cmt_consume_info (
    id int primary key,
    cid int,
    consume_id varchar(50),
    order_id varchar(50),
    consume_type varchar(20),
    consumemoney varchar(20),
    consumemoney_sign varchar(10),
    consumepoints varchar(20),
    user_id varchar(50),
    in_time varchar(20)
);

create table cmt_upgrade (
    id int primary key,
    cid int,
    times varchar(20),
    oldlevel varchar(20),
    newlevel varchar(20)
);

create table bpt_expertInfo (
    exp_id varchar(50) primary key,
    exp_name varchar(100)
);

create table bpt_bespokeOrder (
    id int primary key,
    cid int,
    exp_id varchar(50),
    bp_state varchar(10)
);

create table cmt_program (
    id int primary key,
    cid int,
    exp_id varchar(50),
    bor_id varchar(50),
    oldid varchar(50),
    dis_id varchar(50),
    doc_id varchar(50),
    sel_id varchar(50),
    med_id varchar(50),
    type varchar(20),
    content text,
    user_id varchar(50),
    in_time varchar(20)
);

create table cmt_health_temp (
    id int primary key,
    type varchar(20),
    content text,
    user_id varchar(50),
    in_time varchar(20)
);

create table cmt_health_help (
    id int primary key,
    type varchar(20),
    content text,
    user_id varchar(50),
    in_time varchar(20)
);

create table cmt_health_guidance (
    id int primary key,
    unique_id int,
    expert_id varchar(50),
    content text,
    user_id varchar(50),
    in_time varchar(20)
);

create table cmt_doctorrecord (
    id int primary key,
    cid int,
    hospital_doctor varchar(100),
    physician varchar(100),
    physician_time varchar(20),
    ogtta varchar(20), ogttb varchar(20), ogttc varchar(20), ogttd varchar(20), ogtte varchar(20),
    insulin varchar(20), insulinb varchar(20), insulinc varchar(20), insulind varchar(20), insuline varchar(20),
    c_peptida varchar(20), c_peptidb varchar(20), c_peptidc varchar(20), c_peptidd varchar(20), c_peptide varchar(20),
    fasting_glucose varchar(20),
    dinner_glucosem varchar(20), dinner_glucosea varchar(20), dinner_glucosen varchar(20), dinner_glucosee varchar(20),
    bmi varchar(20),
    highbp varchar(20),
    lowbp varchar(20),
    glycohemoglobin varchar(20),
    uromicroprotein varchar(20),
    lipid_tc varchar(20), lipid_hdl_c varchar(20), lipid_tg varchar(20), lipid_ldl_c varchar(20),
    other_test varchar(1000),
    user_id varchar(50),
    in_time varchar(20)
);

create table cmt_inspection (
    id int primary key,
    d_id varchar(50),
    type varchar(20),
    item varchar(50),
    val varchar(1000)
);
create sequence seq_cmt_inspection;

create table cmt_inspection_template (
    id int primary key,
    i_id varchar(50),
    type varchar(20),
    content text,
    user_id varchar(50),
    in_time varchar(20)
);

create table cmt_disease_history (
    id int primary key,
    cid int,
    mid varchar(50),
    history_time varchar(20),
    hospital_doctors varchar(100),
    physicians varchar(100),
    physician_times varchar(20),
    dy varchar(10), ds varchar(10), dn varchar(10), xs varchar(10), yk varchar(10), fz varchar(10),
    xbqp varchar(10), szmm varchar(10), bm varchar(10), fx varchar(10), yw varchar(10), pfct varchar(10),
    dh varchar(10), yj varchar(10), fwb varchar(10), tfz varchar(10), slxj varchar(10), swmh varchar(10),
    cy varchar(10), msfl varchar(10), jt varchar(10), gjcdhgm varchar(10), pl varchar(10), wysy varchar(10),
    pfsy varchar(10), fl varchar(10), smi varchar(10), gxy varchar(10), gxz varchar(10), gxb varchar(10),
    zfg varchar(10), nxs varchar(10),
    tnbl varchar(100), gxyl varchar(100), zfl varchar(100), gxbl varchar(100), tfl varchar(100),
    other varchar(1000),
    user_id varchar(50),
    in_time varchar(20)
);

create table tpt_callnum (
    temp_id int primary key,
    create_date datetime,
    user_id varchar(50),
    callernum varchar(50)
);
create sequence seq_tpt_callnum;

create table cmt_remark (
    id int auto_increment primary key,
    cid int,
    remark varchar(1000),
    createtime varchar(20),
    userid varchar(50),
    username varchar(50),
    toname varchar(50)
);

-- mobile sign-ins at a place
create table pmt_t_regist (
    id int auto_increment primary key,
    real_name varchar(50),
    user_name varchar(50),
    address varchar(300),
    createtime datetime,
    cname varchar(100),
    longitude varchar(50),
    latitude varchar(50),
    remark varchar(500),
    address_image varchar(300)
);

-- the colleague wall: posts, likes and comments, the emotion pictures
create table pmt_colleague (
    id int auto_increment primary key,
    user_id varchar(50),
    coll_title varchar(2000),
    coll_img1 varchar(300),
    coll_img2 varchar(300),
    coll_img3 varchar(300),
    coll_img4 varchar(300),
    coll_help varchar(50),
    coll_forward varchar(50),
    createtime datetime,
    ispl varchar(10),
    isdz varchar(10),
    ztid varchar(50),
    zttype varchar(10),
    ztname varchar(2000)
);

create table pmt_review (
    id int auto_increment primary key,
    colleague_id varchar(50),
    user_id varchar(50),
    review_type varchar(10),
    review_content varchar(1000),
    createtime datetime
);

create table pmt_facial (
    id int auto_increment primary key,
    facial_name varchar(50),
    facial_img varchar(100)
);

alter table pmt_review_count add column if not exists colleague_id varchar(50);

-- the mobile client form numbers a new client from cmt_client's auto-increment value
alter table cmt_client modify cid int auto_increment;

create table z_log (
    id int auto_increment primary key,
    cid varchar(50),
    cname varchar(100),
    uid varchar(50),
    uname varchar(50),
    ltime datetime,
    ltype int,
    content varchar(1000)
);

-- ---------------------------------------------------------------------------------------------
-- Client import, custom queries, phone areas
-- ---------------------------------------------------------------------------------------------
-- client columns the import, its batch lists and the phone areas read and write
alter table cmt_client add column if not exists cstate varchar(10), add column if not exists ctempstate varchar(10),
    add column if not exists cimptask varchar(20), add column if not exists cimpbatch varchar(20),
    add column if not exists assign_id int, add column if not exists readcount int default 0,
    add column if not exists call_date datetime, add column if not exists cstatename1 varchar(100),
    add column if not exists state varchar(10);
-- the CSV import takes its client ids from this counter
alter table cmt_client modify cid int auto_increment;
alter table cmt_client_expend add column if not exists telephone varchar(50), add column if not exists cname varchar(100),
    add column if not exists csex varchar(10), add column if not exists cidcardno varchar(50),
    add column if not exists nation varchar(50), add column if not exists chomeaddress varchar(300),
    add column if not exists corpaddress varchar(300), add column if not exists cremark varchar(1000),
    add column if not exists homephone varchar(50), add column if not exists phone varchar(50),
    add column if not exists fax varchar(50), add column if not exists msn varchar(100), add column if not exists qq varchar(50),
    add column if not exists website varchar(200), add column if not exists email varchar(100),
    add column if not exists birthplace varchar(100), add column if not exists birthdate varchar(20),
    add column if not exists post varchar(20), add column if not exists unitsrole varchar(100),
    add column if not exists theircompany varchar(200), add column if not exists user_id varchar(50),
    add column if not exists cimpbatch varchar(20), add column if not exists szd varchar(100),
    add column if not exists otherphone varchar(50), add column if not exists phonearea varchar(100),
    add column if not exists phonet varchar(50);

create table if not exists cmt_client_temp (
    cid int primary key,
    cstate varchar(10),
    ctempstate varchar(10),
    cimptask varchar(20),
    cimpbatch varchar(20),
    than_cid int,
    client_source varchar(20),
    phone_type varchar(10) default '0'
);

create table if not exists cmt_client_expend_temp (
    cid int primary key,
    telephone varchar(50),
    cname varchar(100),
    csex varchar(10),
    cidcardno varchar(50),
    nation varchar(50),
    chomeaddress varchar(300),
    corpaddress varchar(300),
    cremark varchar(1000),
    homephone varchar(50),
    phone varchar(50),
    fax varchar(50),
    msn varchar(100),
    qq varchar(50),
    website varchar(200),
    email varchar(100),
    birthplace varchar(100),
    birthdate varchar(20),
    post varchar(20),
    unitsrole varchar(100),
    theircompany varchar(200),
    impdate datetime,
    user_id varchar(50),
    cimpbatch varchar(20),
    szd varchar(100),
    otherphone varchar(50),
    phonearea varchar(100),
    phonet varchar(50),
    province varchar(20),
    city varchar(20)
);

-- the imports write the field rows by client id alone
alter table cmt_client_fieldtemp modify id int auto_increment;
create table if not exists cmt_client_fieldtemp (
    cid int primary key,
    temp01 varchar(200), temp02 varchar(200), temp03 varchar(200), temp04 varchar(200), temp05 varchar(200),
    temp06 varchar(200), temp07 varchar(200), temp08 varchar(200), temp09 varchar(200), temp10 varchar(200)
);

create table if not exists cmt_client_class (
    id int primary key,
    pid varchar(20) default '0',
    name varchar(100),
    client_id varchar(20),
    num varchar(20),
    batch_id varchar(20),
    other varchar(500),
    agent_id varchar(20),
    isapp varchar(10) default '0',
    isassign varchar(10) default '0'
);

create table if not exists cmt_client_class_list (
    id int auto_increment primary key,
    type_id int,
    client_id int
);

create table if not exists cmt_custom_exp (
    id int auto_increment primary key,
    field_name varchar(100),
    if_exp varchar(10)
);

create table if not exists z_log (
    id int auto_increment primary key,
    cid varchar(20),
    cname varchar(100),
    uid varchar(20),
    uname varchar(50),
    ltime datetime default current_timestamp,
    ltype int,
    content varchar(1000)
);

create table cmt_imptask (
    tid int primary key,
    tname varchar(200),
    tlevel varchar(10),
    state varchar(10),
    filterstate varchar(10),
    optype varchar(20),
    clienttype varchar(20),
    exportnum varchar(20),
    explains varchar(1000),
    stime datetime,
    etime datetime,
    ctime datetime,
    employeeid varchar(50),
    batchtotal int default 0
);

create table cmt_batch (
    bid int primary key,
    bname varchar(200),
    tid varchar(20),
    btype varchar(10),
    origin varchar(50),
    phone_type varchar(20),
    oldpath varchar(300),
    newpath varchar(300),
    impempid varchar(20),
    imptime datetime,
    filterstate varchar(10),
    than_flag varchar(10),
    is_direct varchar(10),
    bexportnum int default 0,
    sumnum int default 0,
    sucnum int default 0,
    batchtotal varchar(20),
    bfailfilepath varchar(300),
    bfiletotal int default 0,
    failglsum int default 0,
    sucglsum int default 0,
    pastatus varchar(10)
);

create table cmt_imptask_stat (
    id int auto_increment primary key,
    taskid varchar(20),
    batchid varchar(20),
    impsucc varchar(20),
    impfail varchar(20),
    notnullsuc varchar(20),
    datafmsucc varchar(20),
    repeatchksucc varchar(20),
    notnullfal varchar(20),
    datafmfail varchar(20),
    repeatchkfail varchar(20),
    filtersucc varchar(20),
    impfinsucc varchar(20),
    impfinfail varchar(20),
    assignpro varchar(20),
    assigntask varchar(20),
    callouttotal varchar(20),
    finishedtotal varchar(20),
    batchtotal varchar(20)
);

-- phone numbers of an import that match existing clients
create table cmt_imp_temp (
    telephone varchar(50),
    cname varchar(100),
    cimpbatch varchar(20)
);

create table cmt_imp_cid (
    cid int,
    cimpbatch varchar(20),
    client_name varchar(100)
);

-- which file column fills which client field (filetype 1: CSV, 2: TXT)
create table exc_db_relation (
    id int auto_increment primary key,
    dbcolumn varchar(100),
    dblength varchar(10),
    dbtype varchar(20),
    exlcolumn varchar(20),
    userid int,
    filetype varchar(10),
    temp varchar(100),
    sort varchar(10)
);

create table phonearea (
    id int primary key,
    num varchar(20),
    area varchar(100),
    t varchar(50)
);

create table cmt_target (
    id int auto_increment primary key,
    name varchar(100),
    tables varchar(100),
    field varchar(100),
    u_id varchar(100),
    type varchar(10),
    flag varchar(10),
    primary_flag varchar(10)
);

create table cmt_qb_type (
    id int primary key,
    pid int default 0,
    name varchar(100),
    other varchar(500)
);

create table cmt_qb_list (
    id int primary key,
    type_id varchar(20),
    name varchar(100),
    qsql varchar(4000),
    permissions varchar(10),
    qdate varchar(20),
    other varchar(500),
    com varchar(500),
    userid varchar(20)
);

create sequence seq_cmt_qb;

create table cmt_qb_list_p (
    id int primary key,
    pid varchar(20),
    lid varchar(20),
    tname varchar(100),
    tfield varchar(100),
    twork varchar(20),
    tvalue varchar(200),
    tradio varchar(10),
    trelation varchar(10),
    tnames varchar(100),
    tfields varchar(100),
    tablename varchar(100),
    tablenametwo varchar(100)
);

create table cmt_cust_type (
    id int primary key,
    pid int default 0,
    name varchar(100),
    other varchar(500)
);

create table cmt_cust_list (
    id int primary key,
    type_id varchar(20),
    name varchar(100),
    qb_id varchar(20),
    qbname varchar(100),
    qb_sql varchar(4000),
    permissions varchar(10),
    qdate varchar(20),
    other varchar(500),
    userid varchar(20)
);

create table cmt_querycustom (
    id int primary key,
    name varchar(100)
);

-- ---------------------------------------------------------------------------------------------
-- Queries and statistics: daily-sales queries, the ABC query, statistics, quality and
--    operations statistics (columns of the shared tables are added only where missing)
-- ---------------------------------------------------------------------------------------------
alter table mit_task_calloutlogextend add column if not exists calltype varchar(10),
    add column if not exists callid varchar(100), add column if not exists calloutlogflag varchar(10),
    add column if not exists tid int, add column if not exists telephone varchar(50),
    add column if not exists crecordlog varchar(2000), add column if not exists reservedate varchar(20),
    add column if not exists reservetime varchar(20), add column if not exists cstate1type varchar(50),
    add column if not exists bussinessone varchar(200), add column if not exists bussinesstwo varchar(200),
    add column if not exists businesschanceid varchar(200), add column if not exists orderid varchar(200),
    add column if not exists questionpaperid varchar(200), add column if not exists complaintid varchar(200),
    add column if not exists qualitytype varchar(10) default '1', add column if not exists complaintype varchar(10),
    add column if not exists complaindepict varchar(1000), add column if not exists cre_address varchar(300),
    add column if not exists cre_longitude varchar(50), add column if not exists cre_latitude varchar(50),
    add column if not exists address_image varchar(300);
alter table cmt_client add column if not exists state varchar(10), add column if not exists wstate varchar(10),
    add column if not exists call_date datetime, add column if not exists cimpbatch varchar(20),
    add column if not exists cimptask varchar(20), add column if not exists oper_user_id int,
    add column if not exists ctype varchar(10), add column if not exists client_source varchar(20),
    add column if not exists cstatename1 varchar(100), add column if not exists assign_id int;
alter table cmt_client_expend add column if not exists cname varchar(100), add column if not exists telephone varchar(50),
    add column if not exists user_id varchar(50), add column if not exists theircompany varchar(200),
    add column if not exists trader_years varchar(10), add column if not exists trader_style varchar(10),
    add column if not exists investment varchar(100), add column if not exists cremark varchar(1000);
alter table prt_order add column if not exists djbh varchar(50), add column if not exists rq datetime,
    add column if not exists ddzt varchar(10), add column if not exists cname varchar(100),
    add column if not exists crm_deal_type varchar(10), add column if not exists tclid int;
alter table z_workorder add column if not exists ffmonery decimal(14,2), add column if not exists ssmonery decimal(14,2),
    add column if not exists ffstat varchar(10), add column if not exists post_dept int, add column if not exists create_dept int,
    add column if not exists zbdeptid int, add column if not exists ywtype varchar(10), add column if not exists wttype varchar(10),
    add column if not exists qdtype varchar(10), add column if not exists hftype varchar(10),
    add column if not exists gdstatus varchar(10);
alter table tot_financial add column if not exists customer_id int, add column if not exists service_type varchar(10),
    add column if not exists service_id varchar(50), add column if not exists customer_name varchar(100),
    add column if not exists document_number varchar(50), add column if not exists bill_is varchar(10),
    add column if not exists explain_e varchar(500), add column if not exists bank_name varchar(100),
    add column if not exists bank_number varchar(50), add column if not exists create_time datetime;

create table if not exists mit_quality_info (
    id int auto_increment primary key,
    qualityer varchar(50),
    qualitytype varchar(10),
    byqualityer varchar(50),
    qualitytime varchar(20),
    cid int,
    qualitylog varchar(2000),
    tclid int
);

create table if not exists mit_quality_complain (
    id int auto_increment primary key,
    tclid int,
    complainname varchar(50),
    complaintime varchar(20),
    complainbeizhu varchar(2000),
    iscomplainsuccess varchar(10) default '0'
);

create table if not exists shoppingcart (
    id int primary key,
    client_id int
);

create table if not exists z_client_share (
    id int primary key,
    cid int,
    fromid int,
    toid int,
    sharetime varchar(20)
);

alter table wst_askorder add column if not exists factincome decimal(14,2);

create table if not exists email_send (
    id int primary key,
    tclid int
);

create table if not exists tot_smslog (
    id int primary key,
    tclid int
);

create table if not exists z_re_calloutlog (
    id int primary key,
    reid int,
    tclid int
);

-- ---------------------------------------------------------------------------------------------
-- Questionnaires (question groups, questions and answers, papers, answer flow, results)
-- ---------------------------------------------------------------------------------------------
create table qut_wj_question_group (
    group_id int primary key,
    group_name varchar(200),
    remark varchar(500)
);

create table qut_wj_question (
    question_id int primary key,
    question_title varchar(500),
    question_type varchar(20),
    group_id int,
    remark varchar(500)
);

create table qut_wj_answer (
    answer_id int auto_increment primary key,
    answer_sign varchar(5),
    answer_name varchar(500),
    question_id int,
    editstate varchar(2)
);

create table qut_wj_paper (
    paper_id int primary key,
    paper_name varchar(200),
    remark varchar(1000),
    check_type varchar(20),
    state varchar(2) default '0'
);

create table qut_wj_paper_hs (
    id int,
    paper_id int,
    name varchar(100),
    remark varchar(1000)
);

create table qut_wj_paper_checktype (
    id int,
    paper_id int,
    name varchar(100),
    check_type varchar(20),
    remark varchar(1000)
);

create table qut_wj_paper_question (
    id int primary key,
    paper_id int,
    question_id int,
    sort varchar(10),
    remark varchar(500)
);

create table qut_wj_pq_answer (
    id int,
    pq_id int,
    answer_id varchar(5),
    next_question_id int,
    remark varchar(500)
);

create table qut_wj_answer_record (
    id int,
    paper_id int,
    question_id int,
    user_id int,
    answer_sign varchar(5)
);

-- qut_wj_result is created above; the questionnaire's submit also records these
alter table qut_wj_result add column if not exists end_time datetime, add column if not exists callid varchar(100),
    add column if not exists answerprocess varchar(1000), add column if not exists calloutlogflag varchar(50);
alter table qut_wj_result modify unique_id varchar(50), modify tclid varchar(50);

create table qut_wj_result_detail (
    id int,
    result_id int,
    question_id int,
    answer_id int,
    remark varchar(500)
);

create table qut_wj_test_result (
    id int primary key,
    paperid int,
    testcount int,
    testtime varchar(30),
    testperson varchar(50),
    testtimelength varchar(30),
    testplan varchar(500),
    testprocess varchar(1000),
    teststate varchar(10),
    isproblem varchar(10),
    remark varchar(1000)
);

create table qut_wj_test_result_detail (
    result_id int,
    question_id int,
    answer_id int,
    create_time varchar(30)
);

-- ids the sequences named in the questionnaire code give (a paper copy's header and check-type rows)
create sequence seq_qut_wj_paper start with 100001;
create sequence seq_qut_wj_paper_checktype start with 100001;
create sequence seq_paper_question start with 100001;

-- a submitted paper is recorded with the contact it belongs to
alter table mit_task_calloutlogextend modify tclid int auto_increment;
alter table mit_task_calloutlogextend add column if not exists calloutlogflag varchar(50);
alter table mit_task_calloutlogextend add column if not exists questionpaperid varchar(500);
alter table cmt_client add column if not exists readcount int default 0;

-- ---------------------------------------------------------------------------------------------
-- Products: product classes, products, prices, stock, attention, Ty products, shopping cart,
-- quotations, financial documents. Columns other sections' tables need for these screens are added
-- with "add column if not exists", so that each section may also declare them.
-- ---------------------------------------------------------------------------------------------
create table if not exists pdt_class (
    pcls_tid int auto_increment primary key,
    pcls_name varchar(200),
    pcls_islast varchar(10) default '0',
    pcls_remark varchar(1000),
    pcls_parentId int default 0
);

create table if not exists pdt_product (
    pro_tid int primary key,
    pro_no varchar(100),
    pro_name varchar(200),
    pro_title varchar(200),
    pro_imageurl varchar(500),
    pro_brandId int,
    pro_clsId int,
    pro_color varchar(100),
    pro_unitprice varchar(50),
    pro_summary varchar(2000),
    pro_details text,
    pro_warranty varchar(200),
    pro_present varchar(500),
    pro_standard varchar(200),
    pro_weight varchar(100),
    pro_bidbond varchar(100),
    pro_state varchar(50),
    pro_supplier varchar(200),
    pro_makefirm varchar(200),
    pro_madeOrigin varchar(200),
    pro_recommend varchar(1000),
    pro_saleservice varchar(1000),
    pro_recommservice varchar(1000),
    pro_putawaydate datetime,
    pro_consulte varchar(1000),
    pro_saleMode varchar(100),
    pro_quantity int default 0,
    pro_filepath varchar(500),
    pro_recomm int default 0,
    pro_agren varchar(50),
    pro_readcount int default 0,
    key (pro_clsId)
);

create table if not exists pdt_price (
    pri_tid int primary key,
    pri_productId int,
    pri_bystages varchar(100),
    pri_market decimal(14,2) default 0,
    pri_wholesale decimal(14,2) default 0,
    pri_maxretail decimal(14,2) default 0,
    pri_minretail decimal(14,2) default 0,
    pri_maxwholesale decimal(14,2) default 0,
    pri_minwholesale decimal(14,2) default 0,
    pri_tiptop decimal(14,2),
    pri_lowest decimal(14,2),
    pri_chuanhuo decimal(14,2),
    pri_stock decimal(14,2),
    pri_taobao decimal(14,2),
    pri_xingye decimal(14,2),
    pri_zhongxin decimal(14,2),
    pri_jianshe decimal(14,2),
    pri_xindan decimal(14,2),
    pri_jingdong decimal(14,2),
    pri_paopao decimal(14,2),
    pri_taipingyang decimal(14,2),
    pri_taobaob2c decimal(14,2),
    pri_taobaoc2c decimal(14,2),
    key (pri_productId)
);

create table if not exists pdt_channel (
    chnanel_id int auto_increment primary key,
    channel varchar(200),
    channel_pice decimal(14,2),
    channel_mark varchar(500),
    product_id int
);

create table if not exists pdt_compet (
    compet_id int auto_increment primary key,
    competitors varchar(200),
    comp_product varchar(200),
    comp_price decimal(14,2),
    comp_mark varchar(500),
    product_id int
);

create table if not exists pdt_user (
    userid int,
    productid int,
    ctime varchar(20)
);

create table if not exists prt_storage (
    id int auto_increment primary key,
    storage_type varchar(10),
    pro_id int,
    storage_count int,
    storage_time varchar(20),
    storage_person varchar(50),
    remark varchar(500),
    createtime datetime,
    createperson varchar(20)
);

create table if not exists pdt_client_atten (
    id int auto_increment primary key
);
alter table pdt_client_atten modify id int auto_increment,
    add column if not exists cid int,
    add column if not exists pro_tid int,
    add column if not exists createtime datetime,
    add column if not exists createperson varchar(20);

-- Ty products: classes keyed by a 2, 4 or 6 character code that prefixes the product code spbh
create table if not exists prt_proclass (
    spid int primary key,
    proclass_id varchar(10),
    proclass_name varchar(200)
);

create table if not exists prt_product (
    spid int primary key,
    spbh varchar(20),
    spmch varchar(200),
    beactive varchar(10)
);

create table if not exists shoppingcart (
    id int auto_increment primary key
);
alter table shoppingcart modify id int auto_increment,
    add column if not exists pro_tid int,
    add column if not exists client_id int,
    add column if not exists cart_state int default 0,
    add column if not exists sh_time varchar(20),
    add column if not exists over_time varchar(20),
    add column if not exists create_user varchar(20),
    add column if not exists cart_money decimal(14,2);

create table if not exists shoppingcart_log (
    id int auto_increment primary key,
    pro_tid int,
    client_id int,
    sh_time varchar(20),
    create_user varchar(20)
);

-- quotations (z_shopping) and their products (z_shopping_more)
create table if not exists z_shopping (
    sid int auto_increment primary key
);
-- the quotation's key is sid (ZShoppingControlle, OrderController, the mobile screens); no code reads an id
alter table z_shopping change column if exists id sid int auto_increment;
alter table z_shopping add column if not exists cid int,
    add column if not exists pay_state varchar(10) default '0',
    add column if not exists create_time varchar(20),
    add column if not exists edit_time varchar(20),
    add column if not exists pay_time varchar(20),
    add column if not exists pay_uname varchar(50),
    add column if not exists bj_zk varchar(20),
    add column if not exists bj_je decimal(14,2),
    add column if not exists bj_count int,
    add column if not exists bj_sj varchar(20),
    add column if not exists bj_zje decimal(14,2);

create table if not exists z_shopping_more (
    mid int auto_increment primary key,
    sid int,
    pro_tid int,
    count int default 0,
    edit_more_time varchar(20),
    uname varchar(50),
    pro_name varchar(200),
    pro_price decimal(14,2),
    pro_sum decimal(14,2)
);

alter table tot_financial modify id int auto_increment,
    add column if not exists service_type varchar(10),
    add column if not exists service_id varchar(50),
    add column if not exists customer_name varchar(200),
    add column if not exists customer_id varchar(20),
    add column if not exists document_number varchar(100),
    add column if not exists bill_is varchar(20),
    add column if not exists explain_e varchar(1000),
    add column if not exists bank_name varchar(200),
    add column if not exists bank_number varchar(100),
    add column if not exists create_time varchar(20);
alter table tot_financial modify rec_time varchar(20), modify money_num int;

-- other sections' tables, the columns these screens read and write
create table if not exists mit_taskoperation (
    id int auto_increment primary key
);
create table if not exists z_log (
    id int auto_increment primary key,
    cid varchar(20),
    cname varchar(200),
    uid varchar(20),
    uname varchar(50),
    ltime datetime,
    ltype int,
    content varchar(1000)
);
-- custom properties of a product (class 19): none defined
create table if not exists tot_e_property (
    id int auto_increment primary key,
    p_cid varchar(20),
    p_name varchar(100),
    p_position varchar(50),
    p_type varchar(10),
    p_pc int,
    p_label varchar(200),
    p_selectcode varchar(50),
    p_length varchar(20)
);
create table if not exists tot_e_value (
    id int auto_increment primary key,
    record_id varchar(20),
    class_id varchar(20)
);
create table if not exists wst_askorder (
    id int auto_increment primary key
);
alter table wst_askorder add column if not exists pro_tid int,
    add column if not exists factincome decimal(14,2) default 0;
create table if not exists wst_worksingleoperate (
    id int auto_increment primary key
);
alter table wst_worksingleoperate add column if not exists wcid int,
    add column if not exists wjid int,
    add column if not exists wdate datetime;
alter table mit_taskoperation add column if not exists tid varchar(20),
    add column if not exists mid varchar(20),
    add column if not exists opid varchar(50);
create table if not exists prt_order_info (
    id int auto_increment primary key
);
alter table prt_order_info add column if not exists djbh varchar(50),
    add column if not exists spid int,
    add column if not exists shl decimal(14,2),
    add column if not exists dj decimal(14,2),
    add column if not exists je decimal(14,2);
alter table prt_order add column if not exists djbh varchar(50),
    add column if not exists ordermoney decimal(14,2) default 0,
    add column if not exists rq datetime,
    add column if not exists ddzt varchar(10),
    add column if not exists cname varchar(200),
    add column if not exists financiaincome decimal(14,2) default 0,
    add column if not exists incomeperson varchar(50);
alter table mit_task_calloutlogextend modify tclid int auto_increment,
    add column if not exists calloutlogflag varchar(100),
    add column if not exists billing varchar(1000);
alter table cmt_client add column if not exists readcount int default 0;
alter table cmt_client_expend add column if not exists cname varchar(200),
    add column if not exists telephone varchar(50),
    add column if not exists theircompany varchar(200),
    add column if not exists unitsrole varchar(100),
    add column if not exists chomeaddress varchar(500),
    add column if not exists beizhu varchar(2000);
alter table z_workorder add column if not exists clientid varchar(20),
    add column if not exists clientname varchar(200),
    add column if not exists ssmonery decimal(14,2) default 0,
    add column if not exists incomeperson varchar(50);
create table if not exists cmt_remark (
    id int auto_increment primary key
);
alter table cmt_remark modify id int auto_increment,
    add column if not exists cid varchar(20),
    add column if not exists remark varchar(2000),
    add column if not exists createtime datetime,
    add column if not exists userid varchar(20),
    add column if not exists username varchar(50),
    add column if not exists toname varchar(50);

-- ---------------------------------------------------------------------------------------------
-- Messaging and channels
-- ---------------------------------------------------------------------------------------------
-- SMS kinds (smtemtype) and their templates; one template of a kind is in use (is_stop 1)
create table sm_type (
    id int primary key,
    smtemtype varchar(100),
    content varchar(1000)
);

create table sm_model (
    id int primary key,
    model_name varchar(200),
    model_type varchar(20),
    model_content varchar(2000),
    is_stop varchar(10) default '0'
);

-- touch channels: the channel tree and the contacts of each channel
create table tot_touchquetree (
    id int primary key,
    pid int,
    name varchar(100),
    sort_id int,
    sign varchar(20),
    channel_type varchar(20),
    channel_class varchar(20),
    url varchar(300)
);

-- the channel contact tables (the client screens read them too) with the columns the channel lists and the call records add
alter table tot_touchque_tel add column if not exists callid varchar(100), add column if not exists coming_endtime varchar(20);
alter table tot_touchque_wec add column if not exists drea varchar(100), add column if not exists sex varchar(10);
alter table tot_touchque_im add column if not exists webie varchar(200), add column if not exists ipaddress varchar(50);

-- WeChat followers, in the WeChat side's database (the one beside this one, named with _wx: jtwx)
set @wx_follow = concat('create table ', database(), '_wx.wp_follow (id int auto_increment primary key, openid varchar(100))');
prepare wx_follow from @wx_follow;
execute wx_follow;
deallocate prepare wx_follow;

-- web IM accounts (their IM server side is kept by the IM server's user service)
create table im_server (
    id int primary key,
    username varchar(100),
    password varchar(100),
    name varchar(100),
    email varchar(100),
    isstop varchar(10) default '0'
);

-- ---------------------------------------------------------------------------------------------
-- Entity screens: reminders, telephone book, classes and properties, labour rules,
-- billing, articles and journals
-- ---------------------------------------------------------------------------------------------
-- named as the code spells it (the database tells names apart by case)
create table TOT_E_TELEBOOK (
    id int primary key,
    group_id varchar(20),
    name varchar(100),
    telephone varchar(50),
    mobile varchar(50),
    company varchar(200),
    email varchar(100),
    create_person varchar(50)
);

-- classes (c_sign 0 a folder, created above) and their properties (created above); a property keeps
-- its value in the tot_e_value column its position (code group 213) names
alter table tot_e_property add column if not exists p_iskey varchar(10);

create table tot_e_p_type (
    id int primary key,
    name varchar(50)
);

alter table tot_e_value add column if not exists value1 varchar(1000), add column if not exists value2 varchar(1000),
    add column if not exists value3 varchar(1000), add column if not exists value4 varchar(1000),
    add column if not exists value5 varchar(1000), add column if not exists value6 varchar(1000),
    add column if not exists value7 varchar(1000), add column if not exists value8 varchar(1000),
    add column if not exists value9 varchar(1000), add column if not exists value10 varchar(1000);

create table mit_laborc_rule (
    id int primary key,
    roleid int,
    working_day varchar(20),
    mnultiple varchar(20),
    create_time varchar(20),
    create_user varchar(20),
    create_last_time varchar(20)
);
create sequence seq_mit_laborc_rule start with 1;

create table mit_laborc_set (
    id int primary key,
    user_id int,
    month_moery varchar(20),
    create_user varchar(20),
    create_time varchar(20),
    create_last_time varchar(20)
);
create sequence seq_mit_laborc_set start with 1;

create table mit_telephone_billing (
    id int primary key,
    flag varchar(10),
    type varchar(10),
    bill_value1 varchar(50),
    bill_value2 varchar(50),
    create_user varchar(20),
    create_time varchar(20),
    update_time varchar(20)
);
create sequence seq_mit_telephone_billing start with 1;

create table c_article (
    id int auto_increment primary key,
    title varchar(300),
    author varchar(100),
    img varchar(300),
    keywords varchar(300),
    releasedate varchar(20),
    createdate varchar(20),
    summary varchar(1000),
    content text,
    url varchar(300),
    period varchar(20)
);

create table c_article_kind (
    id int auto_increment primary key,
    articleid int,
    kindid varchar(20)
);

create table c_journal (
    id int auto_increment primary key,
    period varchar(20),
    head varchar(20),
    createdate varchar(20),
    readers int default 0
);

create table c_journal_article (
    id int auto_increment primary key,
    journalid int,
    articleid varchar(20)
);

-- Client sharing: a share row gets its key from the table; attachments are linked to calls
alter table z_client_share modify id int auto_increment;
alter table z_re_calloutlog add column if not exists retype int;

-- ---------------------------------------------------------------------------------------------
-- Messaging: e-mail (accounts, templates, sent and received mail) and SMS (sent and received
--    messages, settings)
-- ---------------------------------------------------------------------------------------------
create table if not exists email_service (
    id int primary key,
    fromaddress varchar(100),
    username varchar(100),
    password varchar(100),
    mailserverhost varchar(100),
    mailserverpop varchar(100),
    mailserverport varchar(10),
    receivetime varchar(20),
    if_true varchar(2)
);
create table if not exists email_models (
    id int primary key,
    modeltype varchar(100),
    content text,
    is_stop varchar(2)
);
-- templates by kind (modeltype 1 client, 2 visited client, 3 inquiry, 4 complaint, 5 order); is_stop 0: in use
create table if not exists email_movemodels (
    id int primary key,
    modeltype varchar(10),
    content text,
    is_stop varchar(2)
);
create table if not exists email_send (
    id int primary key,
    tclid int
);
alter table email_send
    add column if not exists to_address varchar(1000),
    add column if not exists cc_address varchar(1000),
    add column if not exists from_address varchar(100),
    add column if not exists from_username varchar(100),
    add column if not exists mail_project varchar(300),
    add column if not exists mail_content text,
    add column if not exists modelid varchar(10),
    add column if not exists creatperson varchar(50),
    add column if not exists creattime varchar(20);
create table if not exists email_file (
    id int auto_increment primary key,
    filename varchar(200),
    fileformat varchar(20),
    fileurl varchar(300),
    sendid int,
    filesize varchar(20)
);
create table if not exists email_receive (
    id int primary key,
    from_username varchar(100),
    from_address varchar(300),
    from_email varchar(100),
    to_address varchar(1000),
    cc_address varchar(1000),
    mail_project varchar(300),
    mail_content mediumtext,
    serviceid int,
    mail_time varchar(20),
    if_read varchar(2),
    if_attch varchar(10)
);
create table if not exists email_receivefile (
    id int auto_increment primary key,
    filename varchar(200),
    fileurl varchar(300),
    serviceid int,
    receiveid int
);
-- the SMS kinds (sm_type and sm_model are created above) as the send form filters them
alter table sm_type add column if not exists modeltype varchar(10);
-- sent messages: the handlers insert without a key and read sid
create table if not exists tot_smslog (
    sid int auto_increment primary key,
    tclid int
);
alter table tot_smslog change column if exists id sid int not null auto_increment;
-- the sends from a file of clients name no contact record (the list reads tclid as a number)
alter table tot_smslog modify column tclid int default 0;
alter table tot_smslog
    add column if not exists ctime varchar(20),
    add column if not exists userid varchar(50),
    add column if not exists cid varchar(1000),
    add column if not exists telephone varchar(50),
    add column if not exists text varchar(1000),
    add column if not exists recode varchar(10),
    add column if not exists result varchar(200),
    add column if not exists modeid int,
    add column if not exists dxtd varchar(10),
    add column if not exists msgid varchar(50);
-- received messages, written by the gateway's hand-over (named in capitals, as the SQL reads them)
create table if not exists TOT_SMSRECIVE (
    id int auto_increment primary key,
    caller varchar(50),
    cont varchar(1000),
    decodecont varchar(1000),
    time varchar(20),
    ucnum varchar(50)
);
create table if not exists tot_rates (
    id int primary key,
    rates varchar(20)
);
create table if not exists sms_config (
    id int primary key,
    isstart varchar(2),
    partname varchar(100)
);


-- ---------------------------------------------------------------------------------------------
-- Knowledge: the knowledge base (VepController: sorts, repositories, records of the sort's table)
-- and the knowledge Q&A database (KntDatabaseController: question tree, knowledge, relations, logs)
-- ---------------------------------------------------------------------------------------------
-- a knowledge sort names the table of its records (rtable) and that table's fields (knt_workbasic)
create table knt_repsort (
    id int primary key,
    pid int default 0,
    name varchar(100),
    template varchar(10),
    rtable varchar(50)
);

create table knt_workbasic (
    id int auto_increment primary key,
    tabName varchar(50),
    fieldChName varchar(100),
    fieldEnName varchar(50),
    fieldType varchar(20),
    fieldLen varchar(10),
    fieldNull varchar(20),
    fieldPrimaryKey varchar(10) default '0',
    formType varchar(10),
    fieldArea varchar(10),
    fieldCodeId varchar(20) default '0',
    fieldShow varchar(10) default '0'
);

-- the tree of a sort
create table knt_repository (
    id int auto_increment primary key,
    sort_id int,
    name varchar(200),
    depict varchar(1000),
    sign varchar(20),
    pid int default 0,
    contenttag varchar(10) default '0',
    knt_grada int default 0
);

-- which tree node a record hangs under
create table knt_vinrepoperate (
    id int auto_increment primary key,
    sortid int,
    vfid int,
    recordid int,
    empid varchar(50),
    wdate varchar(20)
);

-- the records of the knowledge base (sort 15) and of the Q&A database (treeid: knt_quetree)
create table knt_zhinnan (
    ID int auto_increment primary key,
    NAME varchar(500),
    DEPICT text,
    CONTENT text,
    TEXTCONTENT text,
    KEYWORDS varchar(1000),
    ADJUNCT varchar(300),
    URL varchar(500),
    SIZES varchar(50),
    SIZELEN varchar(50),
    FORMAT varchar(50),
    DOWNLOADS varchar(20) default '0',
    CREATTIME varchar(20),
    CREATPERSON varchar(50),
    EDITPERSON varchar(50),
    EDITTIME varchar(20),
    AVAILABLETIME varchar(20),
    AVAILABLE varchar(10),
    EXAMINE_TYPE varchar(10) default '0',
    EXAMINE_TIME varchar(20),
    READCOUNT int default 0,
    KNT_PRIME int default 0,
    NAME_PY varchar(2000),
    KEYWORDS_PY varchar(2000),
    CONTENT_PY text,
    TREEID int
);

-- the records of the question base (sort 16)
create table knt_wenti like knt_zhinnan;

create table knt_user (
    id int auto_increment primary key,
    userid varchar(50)
);

create table mit_serachkey (
    id int auto_increment primary key,
    mapkey varchar(200),
    maptype varchar(20),
    maptime varchar(20)
);

-- the Q&A database's question tree
create table knt_quetree (
    id int auto_increment primary key,
    pid int default 0,
    name varchar(200),
    depict varchar(1000),
    sort_id int,
    knt_grada int default 0,
    sign varchar(20)
);

create table knt_quecode (
    id int auto_increment primary key,
    code varchar(50),
    node int
);

create table knt_related (
    id int auto_increment primary key,
    firstid int,
    seconid int,
    knt_type int
);

create table knt_insertlog (
    id int auto_increment primary key,
    kntid int,
    creatperson varchar(50),
    creattime varchar(20),
    sort_id int,
    kntname varchar(500)
);

create table knt_updatelog like knt_insertlog;

create table knt_keywords (
    id int primary key,
    name varchar(200),
    pinyin varchar(1000),
    creattime varchar(20),
    sort_type int
);

create table knt_keyrelation (
    id int primary key,
    key_id int,
    other_id int,
    relation_type int,
    query_count int default 0,
    other_name varchar(500),
    relation_name varchar(100)
);

create table knt_searchresult (
    id int auto_increment primary key,
    kntid int
);

create sequence seq_knt_keywords start with 1 increment by 1;
create sequence seq_knt_keyrelation start with 1 increment by 1;

-- ---------------------------------------------------------------------------------------------
-- Seed rows: the first administrator and the menus the home page reads
-- ---------------------------------------------------------------------------------------------
insert into pmt_dept (dept_id, dept_name, parent_id, dept_level, dept_type) values (1, '总部', 0, '1', '1');
insert into pmt_role (role_id, role_name, role_identify) values (10, '系统管理员', '1');
insert into pmt_user (user_id, user_name, pass_word, real_name, dept_id, user_type, status, type)
    values (1, 'admin', 'admin', '管理员', 1, '1', '0', '0');
insert into pmt_user_role (user_id, role_id) values (1, 10);
insert into pmt_role_purview (clientnum, mobilenum, type, nation, callpub, callother) values ('50', '50', '0', '0', '0', '0');

-- Menu nodes belong to business 5 (the menu business the code names: AuthorController.tree,
-- UrlController.save); operation 9 (view) is its operation; role 10 may view every menu node.
-- The rights tree starts at node 1 (tot_e_url 1 holds 360, the main menu); each section's menu block adds
-- its nodes with: select id, id, name, 5, p_id, 0 from tot_e_url where id between LOW and HIGH
insert into pmt_operation (id, name, p_id, sign) values (5, '菜单', 0, '0');
insert into pmt_operation (id, name, p_id, sign) values (9, '查看', 5, '1');
insert into tot_e_url (id, name, p_id, px, url) values (1, '菜单', 0, 0, null);
insert into tot_e_url (id, name, p_id, px, url) values (360, '主菜单', 1, 0, null);
insert into tot_e_url (id, name, p_id, px, url) values (1001, '系统管理', 360, 1, null);
insert into tot_e_url (id, name, p_id, px, url) values (1002, 'Logo管理', 1001, 1, '/module/logo/list.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (1003, '帮助文档', 1001, 2, '/module/helpdoc/helpList.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (1004, '开关灯', 1001, 3, '/module/turn/turn_lights/turn_lights.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (1005, '呼叫监控', 1001, 4, '/main/monitor.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (1006, '授权信息', 1001, 5, '/module/accredit/accredit.ehtm');
insert into pmt_author (id, node_id, node_name, operation_id, parent_node_id, state)
    select id, id, name, 5, p_id, 0 from tot_e_url;
insert into pmt_role_author (role_id, author_id, operation_id) select 10, id, 9 from pmt_author;

-- Crawler: the crawler's single settings row, and its menus
insert into cmt_crawlerset (id, flag) values (1, '0');
-- the states of a found page the crawler code writes and names (1468): 0 not yet assigned, 1 assigned
insert into tot_e_code (id, p_id, name, value, pc) values (3011, 1468, '未分配', '0', 1), (3012, 1468, '未联系', '1', 2);
insert into tot_e_url (id, name, p_id, px, url) values (3001, '网络爬虫', 360, 30, null);
insert into tot_e_url (id, name, p_id, px, url) values (3002, '抓取地址', 3001, 1, '/module/crawler/crawlerAddrList.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (3003, '抓取关键字', 3001, 2, '/module/crawler/crawlerKeywordList.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (3004, '定时抓取', 3001, 3, '/set/runset.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (3005, '抓取结果查询', 3001, 4, '/module/crawler/crawlerLogList.ehtm?type=1');
insert into tot_e_url (id, name, p_id, px, url) values (3006, '抓取结果维护', 3001, 5, '/module/crawler/crawlerLogList.ehtm?type=2');
insert into tot_e_url (id, name, p_id, px, url) values (3007, '爬虫分配', 3001, 6, '/module/crawler/initCrawlerAssignUser.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (3008, '我的爬虫客户', 3001, 7, '/module/crawler/initCrawlerAssignUser.ehtm?flag=4');
insert into tot_e_url (id, name, p_id, px, url) values (3009, '爬虫状态统计', 3001, 8, '/module/crawler/getCrawlerStateSum.ehtm');
insert into pmt_author (id, node_id, node_name, operation_id, parent_node_id, state)
    select id, id, name, 5, p_id, 0 from tot_e_url where id between 3001 and 3049;
insert into pmt_role_author (role_id, author_id, operation_id) select 10, id, 9 from pmt_author where id between 3001 and 3049;

-- Telesales: the remark columns the agent's remarks write (cmt_remark is created in the members section)
alter table cmt_remark add column if not exists toname varchar(50);
alter table cmt_remark add column if not exists yuyuetime varchar(20);

-- Telesales: cmv_p_query, the person view of a client that the call-out and business screens read
-- (created after every section, so that it sees the client columns they define)
create or replace view cmv_p_query as
    select c.cid id, c.cid unique_id, ce.cname name, ce.csex sex, ce.homephone home_tel, ce.phone com_tel,
           ce.telephone mobile, ce.email, ce.fax com_fax, ce.cidcardno identify_id, ce.chomeaddress home_address,
           ce.cremark remark, ce.theircompany com_name, ce.unitsrole com_role, ce.birthdate birthday, ce.post,
           null age, ce.impdate c_time, ce.unitsrole position, 0 typesign, c.ctype, c.assign_id
    from cmt_client c, cmt_client_expend ce where c.cid = ce.cid;

-- The day totals of the work statistics (我的工作: an agent's, a group's, everyone's) and the
-- operation overviews (经营情况, 运营情况), counted from the rows the program writes, so that a total is the count
-- its detail list shows (calls by call time, tasks by creation date, the clients of the tasks and projects by
-- the time they were called, business chances by creation date, clients by import date; a group is its agents'
-- department). Columns no code gives a source for stay 0 (see README).
create or replace view mwt_agentday_callworkstat as
    select u.dept_id gid, u.user_id aid, date_format(t.calltime, '%Y-%m-%d') tdate, count(*) outnum,
           0 innum, 0 leavenum, 0 faxnum, 0 emailnum, 0 notenum, 0 webnum
    from mit_task_calloutlogextend t join pmt_user u on u.user_id = t.aid
    where t.astate > 0 and t.tid > 0 group by u.dept_id, u.user_id, date_format(t.calltime, '%Y-%m-%d');
create or replace view mwt_groupday_callworkstat as
    select gid, tdate, sum(outnum) outnum, 0 innum, 0 leavenum, 0 faxnum, 0 emailnum, 0 notenum, 0 webnum
    from mwt_agentday_callworkstat group by gid, tdate;
create or replace view mwt_allday_callworkstat as
    select tdate, sum(outnum) outnum, 0 innum, 0 leavenum, 0 faxnum, 0 emailnum, 0 notenum, 0 webnum
    from mwt_agentday_callworkstat group by tdate;

create or replace view mwt_agentday_salesworkstat as
    select u.dept_id gid, u.user_id aid, x.tdate, sum(x.calls) calllognum, 0 newordernum, 0 productsalenum,
           0 salemoney, sum(x.chances) newbusnum, sum(x.clients) newclientnum
    from pmt_user u join (
        select aid agent, date_format(calltime, '%Y-%m-%d') tdate, 1 calls, 0 chances, 0 clients
            from mit_task_calloutlogextend where astate > 0
        union all select e.conperson, e.creattim, 0, 1, 0 from mit_sale_chance_exp e join mit_sale_chance s on s.id = e.hid
        union all select n.user_id, date_format(c.impdate, '%Y-%m-%d'), 0, 0, 1
            from cmt_client_expend c join pmt_user n on n.user_name = c.user_id) x on x.agent = u.user_id
    group by u.dept_id, u.user_id, x.tdate;
create or replace view mwt_groupday_salesworkstat as
    select gid, tdate, sum(calllognum) calllognum, 0 newordernum, 0 productsalenum, 0 salemoney,
           sum(newbusnum) newbusnum, sum(newclientnum) newclientnum
    from mwt_agentday_salesworkstat group by gid, tdate;
create or replace view mwt_allday_salesworkstat as
    select tdate, sum(calllognum) calllognum, 0 newordernum, 0 productsalenum, 0 salemoney,
           sum(newbusnum) newbusnum, sum(newclientnum) newclientnum
    from mwt_agentday_salesworkstat group by tdate;

-- tasks: not started (states 1, 2), running (6), finished (5); an agent's are those it works in
create or replace view mwt_agentday_taskworkstat as
    select u.dept_id gid, u.user_id aid, date_format(s.st_createdate, '%Y-%m-%d') tdate, 0 chnum, 0 fllownum, 0 onum,
           count(*) tasknum, sum(s.st_state in (1, 2)) notrunnum, sum(s.st_state = 6) runnum,
           sum(s.st_state = 5) finishnum, 0 notassignnum
    from mit_sale_task s join mit_saletask_user tu on tu.rwid = s.st_tid join pmt_user u on u.user_id = tu.userid
    where s.st_tid > 0 group by u.dept_id, u.user_id, date_format(s.st_createdate, '%Y-%m-%d');
create or replace view mwt_groupday_taskworkstat as
    select u.dept_id gid, date_format(s.st_createdate, '%Y-%m-%d') tdate, 0 chnum, 0 fllownum, 0 onum,
           count(distinct s.st_tid) tasknum, count(distinct case when s.st_state in (1, 2) then s.st_tid end) notrunnum,
           count(distinct case when s.st_state = 6 then s.st_tid end) runnum,
           count(distinct case when s.st_state = 5 then s.st_tid end) finishnum, 0 notassignnum
    from mit_sale_task s join mit_saletask_user tu on tu.rwid = s.st_tid join pmt_user u on u.user_id = tu.userid
    where s.st_tid > 0 group by u.dept_id, date_format(s.st_createdate, '%Y-%m-%d');
create or replace view mwt_allday_taskworkstat as
    select date_format(st_createdate, '%Y-%m-%d') tdate, 0 chnum, 0 fllownum, 0 onum, count(*) tasknum,
           sum(st_state in (1, 2)) notrunnum, sum(st_state = 6) runnum, sum(st_state = 5) finishnum, 0 notassignnum
    from mit_sale_task where st_project > 0 group by date_format(st_createdate, '%Y-%m-%d');
create or replace view mwt_allday_projectstat as
    select tdate, 0 cnum, 0 pronum, tasknum, 0 notassignnum, notrunnum, runnum, finishnum from mwt_allday_taskworkstat;

-- the called clients of the tasks and projects, each with the agents of its task: assigned but not called, followed
-- up (work state 8), finished (9), ordered (9 with result 1), refused (result 36), not assigned (work state 5, no
-- agent), as the client lists' states select them
create or replace view mwt_calledclient as
    select u.dept_id gid, u.user_id aid, date_format(m.calltime, '%Y-%m-%d') tdate, s.st_tid tid, pe.project_id pid, t.cid,
           case when t.aid > 0 and t.astate is null then t.cid end nocont, case when t.wstate = 8 then t.cid end fllow,
           case when t.wstate = 9 then t.cid end done, case when t.wstate = 9 and t.cstate1 = 1 then t.cid end ordered,
           case when t.cstate2 = 36 then t.cid end refused, case when t.wstate = 5 and t.aid is null then t.cid end unassigned
    from mit_task_calloutlogextend m join pjt_project_client t on t.tclid = m.tclid
        left join mit_sale_task s on s.st_tid = t.tid and t.tid > 0
        left join mit_saletask_user tu on tu.rwid = s.st_tid left join pmt_user u on u.user_id = tu.userid
        left join pjt_project pt on pt.project_id = t.pid left join pjt_projectextend pe on pe.project_id = pt.project_id
    where t.astate > 0;
create or replace view mwt_agentday_clienttaskstat as
    select gid, aid, tdate, count(distinct cid) cnum, count(distinct nocont) nocontnum, count(distinct fllow) fllownum, count(distinct done) bnum,
           count(distinct ordered) onum, count(distinct refused) refusenum, count(distinct unassigned) notassignnum
    from mwt_calledclient where aid is not null group by gid, aid, tdate;
create or replace view mwt_groupday_clienttaskstat as
    select gid, tdate, count(distinct cid) cnum, count(distinct nocont) nocontnum, count(distinct fllow) fllownum, count(distinct done) bnum,
           count(distinct ordered) onum, count(distinct refused) refusenum, count(distinct unassigned) notassignnum
    from mwt_calledclient where aid is not null group by gid, tdate;
create or replace view mwt_allday_clienttaskstat as
    select tdate, count(distinct cid) cnum, count(distinct nocont) nocontnum, count(distinct fllow) fllownum, count(distinct done) bnum,
           count(distinct ordered) onum, count(distinct refused) refusenum, count(distinct unassigned) notassignnum
    from mwt_calledclient where tid is not null group by tdate;
create or replace view mwt_allday_clientprostat as
    select tdate, count(distinct cid) cnum, count(distinct nocont) nocontnum, count(distinct fllow) fllownum, count(distinct done) bnum,
           count(distinct ordered) onum, count(distinct refused) refusenum, count(distinct unassigned) notassignnum
    from mwt_calledclient where pid is not null group by tdate;

-- each user's clients, new (not contacted) clients, contacted clients, contacts, successes (result 1) and
-- failures (result 3), as 我的工作's 网电营销 counts them; the overview sums them over the users
create or replace view dst_operation_info as
    select u.user_id assign_agent, u.user_name, u.dept_id, d.dept_name,
           (select count(*) from cmt_client c where c.assign_agent = u.user_id) allnum,
           (select count(*) from cmt_client c where c.assign_agent = u.user_id and c.contect_state = 0) newnum,
           count(distinct m.cid) contact_client_num, count(m.tclid) contact_num,
           coalesce(sum(m.cstate1 = 1), 0) succ_num, coalesce(sum(m.cstate1 = 3), 0) fail_num
    from pmt_user u left join pmt_dept d on d.dept_id = u.dept_id left join mit_task_calloutlogextend m on m.aid = u.user_id
    group by u.user_id, u.user_name, u.dept_id, d.dept_name;
create or replace view dst_operation as
    select sum(allnum) assign_num, sum(contact_num) contact_num, sum(contact_client_num) contact_client_num,
           count(*) agent_num, sum(succ_num) succ_num, sum(fail_num) fail_num
    from dst_operation_info;

-- Telesales: menu entries (ids 2401-2499)
insert into tot_e_url (id, name, p_id, px, url) values (2401, '电话销售', 360, 24, null);
insert into tot_e_url (id, name, p_id, px, url) values (2402, '客户申请', 2401, 1, '/module/dailysales/application/index.ehtm?sign=0');
insert into tot_e_url (id, name, p_id, px, url) values (2403, '申请审核', 2401, 2, '/module/dailysales/application/applist.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2404, '销售设置', 2401, 3, '/module/dailysales/setting/tree.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2405, '分配日志', 2401, 4, '/module/dailysales/setting/loglist.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2406, '常用搜索', 2401, 5, '/module/dailysales/setting/collectTree.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2410, '商机', 2401, 10, '/module/telesales/saletask/business/list.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2411, '我的商机', 2401, 11, '/module/telesales/saletask/business/list.ehtm?isBusFlag=2');
insert into tot_e_url (id, name, p_id, px, url) values (2412, '商机统计', 2401, 12, '/module/telesales/saletask/business/getBusStateSum.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2413, '取号外呼', 2401, 13, '/module/callout/takeNumberList.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2414, '外呼历史', 2401, 14, '/index/callout/tocallouthistoryrecord.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2415, '批次分配', 2401, 15, '/module/telesales/saletask/business/chooseList.ehtm?type=2&flag=2');
insert into tot_e_url (id, name, p_id, px, url) values (2416, '我的客户', 2401, 16, '/module/dailysales/agent/assignAgentList.ehtm?flag=0');
insert into tot_e_url (id, name, p_id, px, url) values (2417, '坐席客户情况', 2401, 17, '/module/dailysales/agent/assignAgentList.ehtm?flag=5');
insert into tot_e_url (id, name, p_id, px, url) values (2418, '我的工作统计', 2401, 18, '/module/mywork/agent/agentIndex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2419, '分组工作统计', 2401, 19, '/module/mywork/group/mIndex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2420, '全员工作统计', 2401, 20, '/module/mywork/manage/mIndex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2421, '工作台', 2401, 21, '/module/mywork/working/manageWork.ehtm');
insert into pmt_author (id, node_id, node_name, operation_id, parent_node_id, state)
    select id, id, name, 5, p_id, 0 from tot_e_url where id between 2401 and 2499;
insert into pmt_role_author (role_id, author_id, operation_id) select 10, id, 9 from pmt_author where id between 2401 and 2499;

-- Service: note types of the department notes (tot_e_code 1135)
insert into tot_e_code (id, p_id, name, value) values (2601, 1135, '一般', '0');
insert into tot_e_code (id, p_id, name, value) values (2602, 1135, '紧急', '1');
-- notification types (1057) and states (1058)
insert into tot_e_code (id, p_id, name, value) values (2603, 1057, '紧急', '1');
insert into tot_e_code (id, p_id, name, value) values (2604, 1057, '一般', '2');
insert into tot_e_code (id, p_id, name, value) values (2605, 1058, '未读', '0');
insert into tot_e_code (id, p_id, name, value) values (2606, 1058, '已读', '1');
-- Z work orders: business types (1304) the statistics count by, handling states (1594)
insert into tot_e_code (id, p_id, name, value, pc, sign) values (2607, 1304, '咨询', '1', '1', '1');
insert into tot_e_code (id, p_id, name, value, pc, sign) values (2608, 1304, '投诉', '2', '2', '1');
insert into tot_e_code (id, p_id, name, value, pc) values (2609, 1594, '新建', '1', '1');
insert into tot_e_code (id, p_id, name, value, pc) values (2610, 1594, '处理中', '2', '2');
insert into tot_e_code (id, p_id, name, value, pc) values (2611, 1594, '已完成', '3', '3');
-- the transfer states of a work order (the monitor lists 21-24)
insert into tot_e_code (id, p_id, name, value, pc) values (2618, 1594, '转办', '22', '4'), (2619, 1594, '答复', '24', '5');
-- order states (1895) and payment types (1873)
insert into tot_e_code (id, p_id, name, value, pc) values (2612, 1895, '新订单', '05', '1');
insert into tot_e_code (id, p_id, name, value, pc) values (2613, 1895, '已取消', '01', '2');
insert into tot_e_code (id, p_id, name, value, pc) values (2614, 1895, '已退货', '02', '3');
insert into tot_e_code (id, p_id, name, value, pc) values (2615, 1895, '已发货', '03', '4');
insert into tot_e_code (id, p_id, name, value, pc) values (2616, 1873, '货到付款', '1', '1');
insert into tot_e_code (id, p_id, name, value, pc) values (2617, 1873, '银行转账', '2', '2');
-- work order categories: 2 is the enquiry order (wst_askorder), the others complaint orders (wst_complaint); their form fields
insert into wst_workcategory (wcid, wcname, parantnode, wctype, wcdesc, wctemplate, wctable) values (1, '工单', '0', '1', '工单类别', '0', null);
insert into wst_workcategory (wcid, wcname, parantnode, wctype, wcdesc, wctemplate, wctable) values (2, '咨询工单', '1', '1', '客户咨询', '0', 'wst_askorder');
insert into wst_workcategory (wcid, wcname, parantnode, wctype, wcdesc, wctemplate, wctable) values (3, '投诉工单', '1', '1', '客户投诉', '0', 'wst_complaint');
insert into wst_workbasic (tabid, tabname, fieldchname, fieldenname, fieldtype, fieldlen, fieldnull, fieldprimarykey, formtype, fieldarea, fieldcodeid, fieldshow) values
    (2601, 'wst_askorder', '客户姓名', 'clientname', '1', '50', 'null', '0', '1', '1', '0', '0'),
    (2602, 'wst_askorder', '手机', 'mobile', '1', '20', 'null', '0', '1', '2', '0', '0'),
    (2603, 'wst_askorder', '业务类型', 'ywtype', '1', '10', 'null', '0', '5', '3', '1304', '0'),
    (2604, 'wst_askorder', '咨询内容', 'zxcontext', '1', '500', 'null', '0', '2', '4', '0', '0'),
    (2605, 'wst_askorder', '答复', 'dfcontext', '1', '500', 'null', '0', '2', '5', '0', '0'),
    (2606, 'wst_complaint', '客户姓名', 'clientname', '1', '50', 'null', '0', '1', '1', '0', '0'),
    (2607, 'wst_complaint', '手机', 'mobile', '1', '20', 'null', '0', '1', '2', '0', '0'),
    (2608, 'wst_complaint', '投诉内容', 'zxcontext', '1', '500', 'null', '0', '2', '3', '0', '0');
-- the work orders' flow (workorderflow, named by the approval): its branch start step and the transfer action, which a saved opinion enters
insert into wft_flow_steps (wf_step_tid, wf_step_id, wf_step_type, wf_step_text, wf_flow_tid, wf_flow_id) values
    (2601, 'start', 'BranchStartStep', '受理', 'workorderflow', 'workorderflow'), (2602, 'deal', 'Step', '处理', 'workorderflow', 'workorderflow');
insert into wft_flow_actions (wf_action_tid, wf_action_id, wf_action_text, wf_action_fromstepid, wf_action_tostepid, wf_flow_tid, wf_flow_id)
    values (2601, 'zb', '转办', 'start', 'deal', 'workorderflow', 'workorderflow');
-- the order list's display names (prt_order_showcustom values 0 to 7)
insert into prt_order_showcustom (id, name, value) values (2601, '订单号', '0'), (2602, '客户', '1'), (2603, '数量', '2'), (2604, '金额', '3'),
    (2605, '付款方式', '4'), (2606, '状态', '5'), (2607, '下单人', '6'), (2608, '时间', '7');
-- the fields of the Z work order form that can be customised (tpindex 0: shown in the form)
insert into z_workorder_custom (id, be_cname, now_cname, table_name, field_name, show_type, choice_type, tr_num, td_num, td_total, must_select, td_length, is_readonly, dbtype, choice_name, tpindex)
    values (2601, '备用1', '备用1', 'z_workorder', 'temp1', '1', '', '1', '1', '1', '0', '', '0', 'varchar', '', '1'),
           (2602, '备用2', '备用2', 'z_workorder', 'temp2', '1', '', '1', '2', '1', '0', '', '0', 'varchar', '', '1'),
           (2603, '备用3', '备用3', 'z_workorder', 'temp3', '1', '', '2', '1', '1', '0', '', '0', 'varchar', '', '1'),
           (2604, '备用4', '备用4', 'z_workorder', 'temp4', '1', '', '2', '2', '1', '0', '', '0', 'varchar', '', '1'),
           (2605, '备用5', '备用5', 'z_workorder', 'temp5', '1', '', '3', '1', '1', '0', '', '0', 'varchar', '', '1');
-- Service: menus
insert into tot_e_url (id, name, p_id, px, url) values (2601, '客户服务', 360, 7, null);
insert into tot_e_url (id, name, p_id, px, url) values (2602, '待办事项', 2601, 1, '/module/service/worktable/listBacklog.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2603, '部门公告', 2601, 2, '/module/service/worktable/listDeptNotes.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2604, '记事本', 2601, 3, '/module/service/worktable/listNoteBook.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2605, '发送通知', 2601, 4, '/module/service/notifylog/toSend.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2606, '收件箱', 2601, 5, '/module/service/notifylog/querySend.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2607, '已发通知', 2601, 6, '/module/service/notifylog/alquerySend.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2608, '新消息', 2601, 7, '/module/service/notifylog/getSRVMessages.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2609, '客户关系链接', 2601, 8, '/module/service/notifylog/crmIndex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2610, '订单查询', 2601, 9, '/module/service/order/listTyOrder.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2611, '新建订单', 2601, 10, '/module/service/order/addTyOrder.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2612, '任务订单', 2601, 11, '/module/service/order/listOrder.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2613, '订单产品', 2601, 12, '/module/service/order/listProduct.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2614, '坐席订单金额', 2601, 13, '/module/service/order/orderMoneryByAgent.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2615, '工单模板', 2601, 14, '/module/service/worksingle/tree.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2616, '工单审核', 2601, 15, '/module/service/worksingle/listApproval.ehtm?type=sp');
insert into tot_e_url (id, name, p_id, px, url) values (2617, '工单查询', 2601, 16, '/module/service/worksingle/listApproval.ehtm?type=query');
insert into tot_e_url (id, name, p_id, px, url) values (2618, '工单催办', 2601, 17, '/module/service/worksingle/workSingleMonitor.ehtm?type=cb');
insert into tot_e_url (id, name, p_id, px, url) values (2619, '工单督办', 2601, 18, '/module/service/worksingle/workSingleMonitor.ehtm?type=db');
insert into tot_e_url (id, name, p_id, px, url) values (2620, '回访管理', 2601, 19, '/module/service/worksingle/talkBackList.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2621, '工单日志', 2601, 20, '/module/service/worksingle/workorderLog.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2622, '新建Z工单', 2601, 21, '/module/zworkorder/initzworkorderadd.ehtm?type=add');
insert into tot_e_url (id, name, p_id, px, url) values (2623, 'Z工单查询', 2601, 22, '/module/zworkorder/zworkorderselect.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2624, 'Z工单字段', 2601, 23, '/module/zworkorder/customIndex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2625, '服务收入', 2601, 24, '/module/zworkorder/serviceIncomeIndex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2626, 'Z工单统计', 2601, 25, '/module/zworkorder/zworkorderTree.ehtm');
insert into pmt_author (id, node_id, node_name, operation_id, parent_node_id, state)
    select id, id, name, 5, p_id, 0 from tot_e_url where id between 2601 and 2699;
insert into pmt_role_author (role_id, author_id, operation_id) select 10, id, 9 from pmt_author where id between 2601 and 2699;

-- Organisation and rights: the display settings and client states the screens update, menus
insert into pmt_config (id, ptype, nation, type) values (2001, '10', '0', '0');
insert into pmt_show_config (id, type, nation) values (2001, '0', '0');
insert into pmt_clientstate (id, value, name) values (2001, '0', '未联系'), (2002, '1', '跟进'), (2003, '2', '成交'), (2004, '3', '无效');
insert into tot_e_url (id, name, p_id, px, url) values (2001, '组织与权限', 360, 2, null);
insert into tot_e_url (id, name, p_id, px, url) values (2002, '部门与用户', 2001, 1, '/module/author/deptuser/index.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2003, '角色', 2001, 2, '/module/author/role/list.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2004, '角色权限分配', 2001, 3, '/module/author/author/index.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2005, '权限预览', 2001, 4, '/module/author/author/preview.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2006, '角色显示设置', 2001, 5, '/module/author/author/role_index.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2007, '坐席等级权限', 2001, 6, '/module/author/author/purview_edit.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2008, '业务与操作', 2001, 7, '/module/author/operation/index.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2009, '菜单地址', 2001, 8, '/module/entity/e_url/list.ehtm?id=360');
insert into tot_e_url (id, name, p_id, px, url) values (2010, '客户显示号', 2001, 9, '/module/author/author/clientShowNumIndex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2011, '客户显示设置', 2001, 10, '/module/author/author/client_show.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2012, '客户状态', 2001, 11, '/module/author/author/clientstate.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2013, '修改密码', 2001, 12, '/module/author/agent/editAgent.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2014, '修改电话', 2001, 13, '/module/author/agent/editPhone.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2015, '电话修改日志', 2001, 14, '/module/author/agent/findLogPhone.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2016, '代码:性别', 2001, 15, '/module/entity/selectcode/list.ehtm?id=2');
insert into tot_e_url (id, name, p_id, px, url) values (2017, '代码:部门级别', 2001, 16, '/module/entity/selectcode/list.ehtm?id=1099');
insert into tot_e_url (id, name, p_id, px, url) values (2018, '代码:部门状态', 2001, 17, '/module/entity/selectcode/list.ehtm?id=1105');
insert into tot_e_url (id, name, p_id, px, url) values (2019, '代码:CTI服务器', 2001, 18, '/module/entity/selectcode/list.ehtm?id=1171');
insert into tot_e_url (id, name, p_id, px, url) values (2020, '销售状态', 2001, 19, '/module/entity/selectcode/list_xszt.ehtm?id=1109');
insert into tot_e_url (id, name, p_id, px, url) values (2021, '业务类型', 2001, 20, '/module/entity/selectcode/list_ywtype.ehtm?id=1304');
insert into tot_e_url (id, name, p_id, px, url) values (2022, '问题类型', 2001, 21, '/module/entity/selectcode/list_wttype.ehtm?id=1514');
insert into tot_e_url (id, name, p_id, px, url) values (2023, 'IXCs部门', 2001, 22, '/module/author/deptuser/getIXCsTree.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2024, '个人签名', 2001, 23, '/module/author/deptuser/updateUserSignature.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2025, '部门（简）', 2001, 24, '/module/author/dept/list.ehtm');
insert into pmt_author (id, node_id, node_name, operation_id, parent_node_id, state)
    select id, id, name, 5, p_id, 0 from tot_e_url where id between 2001 and 2099;
insert into pmt_role_author (role_id, author_id, operation_id) select 10, id, 9 from pmt_author where id between 2001 and 2099;

-- Members and health service: menus (2301-2399)
insert into tot_e_url (id, name, p_id, px, url) values (2301, '会员与健康服务', 360, 23, null);
insert into tot_e_url (id, name, p_id, px, url) values (2302, '会员卡号导入', 2301, 1, '/module/client/member/imp.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2303, '会员卡号列表', 2301, 2, '/module/client/member/listcode.ehtm?sign=1');
insert into tot_e_url (id, name, p_id, px, url) values (2304, '领卡', 2301, 3, '/module/client/member/infoCode.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2305, '交押金', 2301, 4, '/module/client/member/listprice.ehtm?sign=1');
insert into tot_e_url (id, name, p_id, px, url) values (2306, '会员信息', 2301, 5, '/module/client/member/index.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2307, '会员卡操作记录', 2301, 6, '/module/client/member/indexOp.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2308, '会员卡有效期管理', 2301, 7, '/module/client/member/validity.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2309, '会员有效期查询', 2301, 8, '/module/client/member/inforead.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2310, '会员续费退费', 2301, 9, '/module/client/member/renewalsindex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2311, '会员停卡', 2301, 10, '/module/client/member/indexTy.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2312, '会员挂失', 2301, 11, '/module/client/member/indexGs.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2313, '会员补办', 2301, 12, '/module/client/member/indexBb.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2314, '会员清卡', 2301, 13, '/module/client/member/indexQx.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2315, '资料修改', 2301, 14, '/module/client/member/editindex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2316, '消费积点设置', 2301, 15, '/module/client/member/consumePoints.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2317, '消费记录查询', 2301, 16, '/module/client/member/infoConsumption.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2318, '级别积分设置', 2301, 17, '/module/client/member/pointsEdit.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2319, '会员升级查询', 2301, 18, '/module/client/member/points.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2320, '城市', 2301, 19, '/module/client/member/citytree.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2321, '健康计划查询', 2301, 20, '/module/client/program/infoQuery.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2322, '健康计划模板', 2301, 21, '/module/client/program/healthPlan.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2323, '饮食起居', 2301, 22, '/module/client/program/healthHelp.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2324, '就诊记录查询', 2301, 23, '/module/client/doctorrecord/infoQuery.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2325, '检查项目模板', 2301, 24, '/module/client/doctorrecord/infoEditList.ehtm?flag=1');
insert into tot_e_url (id, name, p_id, px, url) values (2326, '病史查询', 2301, 25, '/module/client/diseasehistroy/infoQuery.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2327, '来电弹屏', 2301, 26, '/module/service/popupkiller/main.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2328, '客户查询', 2301, 27, '/module/service/popupkiller/readindex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2329, '今日来电', 2301, 28, '/module/service/popupkiller/cdrmain.ehtm?callnum=');
insert into tot_e_url (id, name, p_id, px, url) values (2330, '呼入', 2301, 29, '/module/service/callin/callinIndex.ehtm');
insert into pmt_author (id, node_id, node_name, operation_id, parent_node_id, state)
    select id, id, name, 5, p_id, 0 from tot_e_url where id between 2301 and 2399;
insert into pmt_role_author (role_id, author_id, operation_id) select 10, id, 9 from pmt_author where id between 2301 and 2399;
-- Members and health service: the expert a health programme names (bpt_expertInfo: no screen enters experts; program/view.ehtm
-- takes the exp_id from its link). The sexes the pop-up's client form offers are code table 2.
insert into bpt_expertInfo (exp_id, exp_name) values ('1', '健康专家');

-- Clients: the client form's fields (cmt_client_custom, changed by field customisation), the root of
-- the client-level tree, and the menus of the client screens
insert into cmt_client_custom (id, be_cname, now_cname, table_name, field_name, show_type, choice_type, tr_num, td_num, td_total, must_select, td_length, is_readonly, dbtype, tpindex, db_length) values
    (2101, '客户编号', '编号', 'cmt_client_expend', 'cid', '0', null, '1', '1', '1', '1', '20', '0', 'varchar', '1', '20'),
    (2102, '客户姓名', '姓名', 'cmt_client_expend', 'cname', '0', null, '1', '2', '1', '0', '20', '0', 'varchar', '2', '100'),
    (2103, '性别', '性别', 'cmt_client_expend', 'csex', '1', '2', '2', '1', '1', '1', '10', '0', 'varchar', '3', '10'),
    (2104, '手机', '手机', 'cmt_client_expend', 'telephone', '0', null, '2', '2', '1', '1', '20', '0', 'varchar', '4', '50'),
    (2105, '电话', '电话', 'cmt_client_expend', 'homephone', '0', null, '3', '1', '1', '1', '20', '0', 'varchar', '5', '50'),
    (2106, '单位', '单位', 'cmt_client_expend', 'theircompany', '0', null, '3', '2', '1', '1', '30', '0', 'varchar', '6', '200'),
    (2107, '邮箱', '邮箱', 'cmt_client_expend', 'email', '0', null, '4', '1', '1', '1', '30', '0', 'varchar', '0', '100'),
    (2108, 'QQ', 'QQ', 'cmt_client_expend', 'qq', '0', null, '4', '2', '1', '1', '20', '0', 'varchar', '0', '50'),
    (2109, '生日', '生日', 'cmt_client_expend', 'birthdate', '3', null, '5', '1', '1', '1', '12', '0', 'date', '0', '10'),
    (2110, '地址', '地址', 'cmt_client_expend', 'chomeaddress', '0', null, '5', '2', '1', '1', '40', '0', 'varchar', '0', '300'),
    (2111, '备注', '备注', 'cmt_client_expend', 'cremark', '2', null, '6', '1', '1', '1', '40', '0', 'varchar', '0', '1000'),
    (2112, '自定义一', '自定义一', 'cmt_client_fieldtemp', 'temp01', '0', null, '6', '2', '1', '1', '20', '0', 'varchar', '0', '200');
insert into tot_e_code (id, p_id, name, value) values (1319, 0, '客户级别', '1319');
-- Clients: the codes of the client and contact forms' selects: sex, state notes, occupation
insert into tot_e_code (id, p_id, name, value) values (2121, 2, '男', '1'), (2122, 2, '女', '2'),
    (2123, 1109, '有意向', '1'), (2124, 1109, '无意向', '2'), (2125, 1255, '职员', '1'), (2126, 1255, '其他', '2');
insert into tot_e_url (id, name, p_id, px, url) values (2101, '客户管理', 360, 21, null);
insert into tot_e_url (id, name, p_id, px, url) values (2102, '客户查询', 2101, 1, '/module/client/maintain/list.ehtm?type=query');
insert into tot_e_url (id, name, p_id, px, url) values (2103, '新增客户', 2101, 2, '/module/client/maintain/add.ehtm?ctype=1&temp1=edit&temp2=11');
insert into tot_e_url (id, name, p_id, px, url) values (2104, '客户回收站', 2101, 3, '/module/client/maintain/list.ehtm?type=query&is_recover=y');
insert into tot_e_url (id, name, p_id, px, url) values (2105, '黑名单', 2101, 4, '/module/client/maintain/blankList.ehtm?clevel=0');
insert into tot_e_url (id, name, p_id, px, url) values (2106, '红名单', 2101, 5, '/module/client/maintain/blankList.ehtm?clevel=1');
insert into tot_e_url (id, name, p_id, px, url) values (2107, '重点客户', 2101, 6, '/ImportantMaintainController.ehtm?ehtm_page=/module/client/maintain/importantmaintain/mainlist');
insert into tot_e_url (id, name, p_id, px, url) values (2108, '联系人', 2101, 7, '/module/client/contact/infoQuery.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2109, '地区', 2101, 8, '/module/client/area/index.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2110, '客户级别', 2101, 9, '/module/client/level/index.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2111, '客户负责人', 2101, 10, '/module/client/deputation/index.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2112, '客户分类', 2101, 11, '/module/client/classification/index.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2113, '客户清洗', 2101, 12, '/module/client/clean/index.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2114, '客户字段定制', 2101, 13, '/module/client/fieldcustom/customIndex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2115, '弹屏字段', 2101, 14, '/module/client/fieldcustom/tpIndex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2116, '导出字段', 2101, 15, '/module/client/fieldcustom/customExp.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2117, '订单字段', 2101, 16, '/module/client/fieldcustom/orderCustomIndex.ehtm');
insert into pmt_author (id, node_id, node_name, operation_id, parent_node_id, state)
    select id, id, name, 5, p_id, 0 from tot_e_url where id between 2101 and 2199;
insert into pmt_role_author (role_id, author_id, operation_id) select 10, id, 9 from pmt_author where id between 2101 and 2199;
-- Clients: the six places of the order screen's client fields (field customisation changes them, it does not add them)
insert into prt_order_custom (id, tpindex, field_name, now_cname) values (2101, '1', 'cname', '姓名'), (2102, '2', 'telephone', '手机'),
    (2103, '3', 'theircompany', '单位'), (2104, '4', 'homephone', '电话'), (2105, '5', 'email', '邮箱'), (2106, '6', 'qq', 'QQ');

-- Client import: the import's column relations (filetype 1: CSV, 2: TXT) and its menu
insert into exc_db_relation (id, dbcolumn, dblength, dbtype, exlcolumn, userid, filetype, temp, sort) values
    (2201, 'cname', '100', 'varchar', 'Column0', 1, '1', '姓名', '1'),
    (2202, 'telephone', '20', 'varchar', 'Column1', 1, '1', '手机', '2'),
    (2203, 'csex', '10', 'varchar', 'Column2', 1, '1', '性别', '3'),
    (2204, 'email', '100', 'varchar', 'Column3', 1, '1', '邮箱', '4'),
    (2205, 'theircompany', '200', 'varchar', 'Column4', 1, '1', '单位', '5'),
    (2211, 'cname', '100', 'varchar', 'Column0', 1, '2', '姓名', '1'),
    (2212, 'telephone', '20', 'varchar', 'Column1', 1, '2', '手机', '2'),
    (2213, 'csex', '10', 'varchar', 'Column2', 1, '2', '性别', '3'),
    (2214, 'email', '100', 'varchar', 'Column3', 1, '2', '邮箱', '4'),
    (2215, 'theircompany', '200', 'varchar', 'Column4', 1, '2', '单位', '5');
insert into tot_e_url (id, name, p_id, px, url) values (2201, '客户导入与查询', 360, 22, null);
insert into tot_e_url (id, name, p_id, px, url) values (2202, '导入任务', 2201, 1, '/module/client/imp/index.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2203, '导入批次', 2201, 2, '/module/client/imp/batch_index.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2204, '导入模板', 2201, 3, '/module/client/imp/showStencil.ehtm?type=1');
insert into tot_e_url (id, name, p_id, px, url) values (2205, '项目导入', 2201, 4, '/module/client/imp/impProject.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2206, '查询指标', 2201, 5, '/module/client/customquery/target/index.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2207, '查询构建', 2201, 6, '/module/client/customquery/queryBuilder/index.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2208, '客户分组查询', 2201, 7, '/module/client/customquery/customsort/index.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2209, '查询统计', 2201, 8, '/module/client/customquery/queryCustomer/index.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2210, '号码归属地', 2201, 9, '/module/phonearea/list.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2211, '批次归属地统计', 2201, 10, '/module/phonearea/batchStatistics.ehtm');
insert into pmt_author (id, node_id, node_name, operation_id, parent_node_id, state)
    select id, id, name, 5, p_id, 0 from tot_e_url where id between 2201 and 2299;
insert into pmt_role_author (role_id, author_id, operation_id) select 10, id, 9 from pmt_author where id between 2201 and 2299;

-- Queries and statistics: menu entries (2501-2599)
insert into tot_e_url (id, name, p_id, px, url) values (2501, '查询统计', 360, 25, null);
insert into tot_e_url (id, name, p_id, px, url) values (2502, '客户状态查询', 2501, 1, '/module/dailysales/query/clientStateQuery.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2503, '联系记录查询', 2501, 2, '/module/dailysales/query/contactRecordQuery.ehtm?tag=1');
insert into tot_e_url (id, name, p_id, px, url) values (2504, '质检联系记录', 2501, 3, '/module/dailysales/query/qualityContactRecordQuery.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2505, '质检单列表', 2501, 4, '/module/dailysales/query/qualityList.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2506, '公共客户', 2501, 5, '/module/dailysales/query/publicClientView.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2507, '经营情况', 2501, 6, '/module/dailysales/query/runConditionView.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2508, '我的工作', 2501, 7, '/module/dailysales/query/myWorkInfo.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2509, '日常监控', 2501, 8, '/module/dailysales/query/dailyMonitor.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2510, '分组树', 2501, 9, '/module/dailysales/query/getDeptTree.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2511, '运营情况', 2501, 10, '/module/dailysales/query/seeOperation.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2512, '联系历史', 2501, 11, '/module/dailysales/query/callOutHistory.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2513, '预约回访查询', 2501, 12, '/dailysalesABCQuery.ehtm?ehtm_page=/module/dailysales/cstate1typequery/dailysalesABCQueryList');
insert into tot_e_url (id, name, p_id, px, url) values (2520, '统计分析', 2501, 20, null);
insert into tot_e_url (id, name, p_id, px, url) values (2521, '营业统计分析', 2520, 1, '/module/dailysales/statistics/allstatistics.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2522, '日统计分析', 2520, 2, '/module/dailysales/statistics/daystatistics.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2523, '订单统计', 2520, 3, '/module/dailysales/statistics/orderStatistice.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2524, '个人话单分析', 2520, 4, '/module/statistics/contactRecord.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2525, '咨询统计', 2520, 5, '/module/statistics/consulting.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2526, '投诉统计', 2520, 6, '/module/statistics/complaints.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2527, '工单统计', 2520, 7, '/module/dailysales/statistics/owstatics.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2528, '作业监控', 2520, 8, '/module/dailysales/statistics/salejob.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2529, '统计首页', 2520, 9, '/module/dailysales/statistics/indextab.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2530, '客户账龄', 2520, 10, '/module/dailysales/statistics/cPeriodIndex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2531, '收入统计', 2520, 11, '/module/dailysales/statistics/incomeIndex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2532, '联系记录统计', 2520, 12, '/module/dailysales/statistics/callrecordTree.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2533, '联系方式统计', 2520, 13, '/module/dailysales/statistics/conTypeTree.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2534, '客户状态统计', 2520, 14, '/module/dailysales/statistics/cStateTree.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2535, '询单统计', 2520, 15, '/module/dailysales/statistics/cAskorderTree.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2536, '销售收入统计', 2520, 16, '/module/dailysales/statistics/salesIncomeIndex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2537, '服务收入统计', 2520, 17, '/module/dailysales/statistics/serviceIncomeTree.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2540, '质检统计', 2501, 21, null);
insert into tot_e_url (id, name, p_id, px, url) values (2541, '按日统计', 2540, 1, '/module/quality/qualitybyday.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2542, '按帐号统计', 2540, 2, '/module/quality/qualityaccount.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2543, '导入监控', 2540, 3, '/module/operations/statistics/importindex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2544, '用户监控', 2540, 4, '/module/operations/statistics/usermonitoring.ehtm');
insert into pmt_author (id, node_id, node_name, operation_id, parent_node_id, state)
    select id, id, name, 5, p_id, 0 from tot_e_url where id between 2501 and 2599;
insert into pmt_role_author (role_id, author_id, operation_id) select 10, id, 9 from pmt_author where id between 2501 and 2599;

-- Questionnaires: the code groups the questionnaire screens read: question types (226; 单选 and the
-- others, which take several answers), a paper's check types (229), the answer status (261; the
-- statistics count status 3)
insert into tot_e_code (id, p_id, name, value, pc) values (3061, 226, '单选', '1', 1), (3062, 226, '多选', '2', 2),
    (3063, 229, '电话核实', '1', 1), (3064, 261, '有效', '3', 1);
-- Questionnaires: the questionnaire menus
insert into tot_e_url (id, name, p_id, px, url) values (3051, '问卷调查', 360, 31, null);
insert into tot_e_url (id, name, p_id, px, url) values (3052, '题库', 3051, 1, '/module/wjdc/question/group_list.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (3053, '问卷管理', 3051, 2, '/module/wjdc/paper/list.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (3054, '答卷', 3051, 3, '/module/wjdc/answer_client/list.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (3055, '问卷统计', 3051, 4, '/module/wjdc/answer/statisticslist.ehtm');
insert into pmt_author (id, node_id, node_name, operation_id, parent_node_id, state)
    select id, id, name, 5, p_id, 0 from tot_e_url where id between 3051 and 3099;
insert into pmt_role_author (role_id, author_id, operation_id) select 10, id, 9 from pmt_author where id between 3051 and 3099;

-- Oracle's to_number, which the questionnaire's SQL calls
delimiter //
create function if not exists to_number(s varchar(100)) returns decimal(30,10) deterministic return s + 0 //
delimiter ;

-- Products: menu
insert into tot_e_url (id, name, p_id, px, url) values (2701, '产品', 360, 27, null);
insert into tot_e_url (id, name, p_id, px, url) values (2702, '产品管理', 2701, 1, '/module/product/index.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2703, '产品分类维护', 2701, 2, '/module/product/brandclass/index.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2704, '客户关注', 2701, 3, '/module/product/select.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2705, '体验产品', 2701, 4, '/module/product/tyindex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2706, '报价单', 2701, 5, '/module/zshopping/select.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2707, '购物车记录', 2701, 6, '/module/product/bjdcx.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2708, '收款单', 2701, 7, '/module/financial/FinancialDocList.ehtm');
insert into pmt_author (id, node_id, node_name, operation_id, parent_node_id, state)
    select id, id, name, 5, p_id, 0 from tot_e_url where id between 2701 and 2709;
insert into pmt_role_author (role_id, author_id, operation_id) select 10, id, 9 from pmt_author where id between 2701 and 2709;

-- Messaging and channels: menus (2801-2899)
insert into tot_e_url (id, name, p_id, px, url) values (2801, '消息与渠道', 360, 28, null);
insert into tot_e_url (id, name, p_id, px, url) values (2802, 'IM用户', 2801, 1, '/module/imserver/selIMUser.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2803, '在线IM', 2801, 2, '/module/imserver/selImUserById.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2804, '短信类型与模板', 2801, 3, '/module/sms/list.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2805, '接触渠道', 2801, 4, '/module/touchchannel/TouchChannelIndex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2806, '同事圈', 2801, 5, '/module/communication/communIndex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2807, '微信客户', 2801, 6, '/weixin/selectClient.ehtm');
-- the touch-channel tree: the channel classes the records carry (1/2 calls out and in: the client is the called
-- number of class 1, the caller of class 2, 4/5 e-mail,
-- 6/7 SMS, 8 WeChat, 11 MSN, 12 QQ)
insert into tot_touchquetree (id, pid, name, sort_id, sign, channel_type, channel_class, url) values
    (2801, 0, '接触渠道', 0, '0', '0', null, null),
    (2802, 2801, '电话呼出', 1, '1', 'tel', '1', '/module/touchchannel/TouchChannelRightTel.ehtm?channel_class=1'),
    (2803, 2801, '电话呼入', 2, '1', 'tel', '2', '/module/touchchannel/TouchChannelRightTel.ehtm?channel_class=2'),
    (2804, 2801, '邮件接收', 3, '1', 'email', '4', '/module/touchchannel/TouchChannelRightEmail.ehtm?channel_class=4'),
    (2805, 2801, '邮件发送', 4, '1', 'email', '5', '/module/touchchannel/TouchChannelRightEmail.ehtm?channel_class=5'),
    (2806, 2801, '短信发送', 5, '1', 'msg', '6', '/module/touchchannel/TouchChannelRightMsg.ehtm?channel_class=6'),
    (2807, 2801, '短信接收', 6, '1', 'msg', '7', '/module/touchchannel/TouchChannelRightMsg.ehtm?channel_class=7'),
    (2808, 2801, '微信', 7, '1', 'wechat', '8', '/module/touchchannel/TouchChannelRightWechar.ehtm?channel_class=8'),
    (2809, 2801, 'MSN', 8, '1', 'im', '11', '/module/touchchannel/TouchChannelRightIm.ehtm?channel_class=11'),
    (2810, 2801, 'QQ', 9, '1', 'qq', '12', '/module/touchchannel/TouchChannelRightQq.ehtm?channel_class=12');
insert into pmt_author (id, node_id, node_name, operation_id, parent_node_id, state)
    select id, id, name, 5, p_id, 0 from tot_e_url where id between 2801 and 2899;
insert into pmt_role_author (role_id, author_id, operation_id) select 10, id, 9 from pmt_author where id between 2801 and 2899;

-- Entity screens: class 3, the telephone book's (TeleController), property types, the value columns a property may use (code group 213), menus
insert into tot_e_class (id, c_name, c_pid, c_sign) values (3, '电话簿', '0', '1');
insert into tot_e_p_type (id, name) values (1, '文本'), (2, '下拉'), (3, '多行文本'), (4, '隐藏'), (6, '日期');
insert into tot_e_code (id, p_id, name, value, pc, sign) values (2901, 213, '字段1', 'value1', 1, '1'), (2902, 213, '字段2', 'value2', 2, '1'),
    (2903, 213, '字段3', 'value3', 3, '1'), (2904, 213, '字段4', 'value4', 4, '1'), (2905, 213, '字段5', 'value5', 5, '1'),
    (2906, 213, '字段6', 'value6', 6, '1'), (2907, 213, '字段7', 'value7', 7, '1'), (2908, 213, '字段8', 'value8', 8, '1'),
    (2909, 213, '字段9', 'value9', 9, '1'), (2910, 213, '字段10', 'value10', 10, '1');
-- the article screens' code groups 专题 (1877) and 栏目 (1879), whose names the add-article page shows
insert into tot_e_code (id, p_id, name, value, pc) values (1877, 0, '专题', '1877', 1), (1879, 0, '栏目', '1879', 2);
insert into tot_e_url (id, name, p_id, px, url) values (2901, '资料', 360, 29, null);
insert into tot_e_url (id, name, p_id, px, url) values (2902, '日期提醒', 2901, 1, '/module/entity/remind/list.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2903, '电话簿', 2901, 2, '/module/entity/e_tele/left.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2904, '代码:公共电话簿分组', 2901, 3, '/module/entity/selectcode/list.ehtm?id=1048');
insert into tot_e_url (id, name, p_id, px, url) values (2905, '代码:个人电话簿分组', 2901, 4, '/module/entity/selectcode/list.ehtm?id=1049');
insert into tot_e_url (id, name, p_id, px, url) values (2906, '电话簿属性', 2901, 5, '/module/entity/e_property/index.ehtm?cid=3');
insert into tot_e_url (id, name, p_id, px, url) values (2917, '共享给我的客户', 2901, 16, '/module/zshare/sharelist.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2918, '客户日志', 2901, 17, '/module/zshare/zloglist.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2919, '消息提醒', 2901, 18, '/module/zshare/zlogmessage.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2920, '预约提醒', 2901, 19, '/module/zshare/yuyueMessage.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2921, '客户统计图', 2901, 20, '/module/zshare/statChart.ehtm?statContent=1');
insert into tot_e_url (id, name, p_id, px, url) values (2922, '导入统计图', 2901, 21, '/module/zshare/impStatChart.ehtm?statType=1');
insert into tot_e_url (id, name, p_id, px, url) values (2923, '报价统计图', 2901, 22, '/module/zshare/bjStatChart.ehtm?statType=1');
insert into tot_e_url (id, name, p_id, px, url) values (2924, '关注统计图', 2901, 23, '/module/zshare/attenStatChart.ehtm?statType=1');
insert into tot_e_url (id, name, p_id, px, url) values (2925, '订单统计图', 2901, 24, '/module/zshare/orderStatChart.ehtm?statType=1');
insert into tot_e_url (id, name, p_id, px, url) values (2926, '财务统计图', 2901, 25, '/module/zshare/finaStatChart.ehtm?statType=1');
insert into tot_e_url (id, name, p_id, px, url) values (2916, '新增类', 2901, 15, '/module/entity/e_class/add.ehtm?sign=1&pid=0');
insert into tot_e_url (id, name, p_id, px, url) values (2907, '劳动规则', 2901, 6, '/module/entity/laborc/ruleIndex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2908, '劳动报酬', 2901, 7, '/module/entity/laborc/laborIndex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2909, '话费计费', 2901, 8, '/module/entity/billing/index.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2910, '资讯', 2901, 9, '/module/entity/article/listArticleByKind.ehtm?art_tag=1');
insert into tot_e_url (id, name, p_id, px, url) values (2911, '资讯查询', 2901, 10, '/module/entity/article/queryArticleList.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2912, '代码:资讯专题', 2901, 11, '/module/entity/selectcode/list.ehtm?id=1877');
insert into tot_e_url (id, name, p_id, px, url) values (2913, '代码:资讯栏目', 2901, 12, '/module/entity/selectcode/list.ehtm?id=1879');
insert into tot_e_url (id, name, p_id, px, url) values (2914, '期刊', 2901, 13, '/module/entity/journal/listJournal.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2915, '期刊浏览', 2901, 14, '/module/entity/journal/queryJournalPeriod.ehtm');
insert into pmt_author (id, node_id, node_name, operation_id, parent_node_id, state)
    select id, id, name, 5, p_id, 0 from tot_e_url where id between 2901 and 2999;
insert into pmt_role_author (role_id, author_id, operation_id) select 10, id, 9 from pmt_author where id between 2901 and 2999;
-- Messaging: the single SMS settings row (smsConfigUpdate changes it), and the menus (2851-2899)
insert into sms_config (id, isstart, partname) values (1, '0', '');
insert into tot_e_url (id, name, p_id, px, url) values (2851, '短信与邮件', 360, 28, null);
insert into tot_e_url (id, name, p_id, px, url) values (2852, '邮箱服务器', 2851, 1, '/module/email/listEmailService.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2853, '邮件模板', 2851, 2, '/module/email/listEmailModels.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2854, '邮件业务模板', 2851, 3, '/module/email/indexMoveModels.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2855, '发送邮件', 2851, 4, '/module/email/sendEmail.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2856, '接收邮件', 2851, 5, '/module/email/indexReceiveMail.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2857, '发送短信', 2851, 6, '/module/sms/setSms.ehtm?cid=group');
insert into tot_e_url (id, name, p_id, px, url) values (2858, '短信记录', 2851, 7, '/module/sms/smslistk.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2859, '短信查询', 2851, 8, '/module/sms/smsSearch.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2860, '收到的短信', 2851, 9, '/recivesmslist.ehtm?ehtm_page=/module/sms/recivesmslist');
insert into tot_e_url (id, name, p_id, px, url) values (2861, '收到的短信(全部)', 2851, 10, '/recivesmslist.ehtm?ehtm_page=/module/sms/adminrecivesmslist');
insert into tot_e_url (id, name, p_id, px, url) values (2862, '短信设置', 2851, 11, '/module/sms/smsConfigIndex.ehtm');
insert into pmt_author (id, node_id, node_name, operation_id, parent_node_id, state)
    select id, id, name, 5, p_id, 0 from tot_e_url where id between 2851 and 2899;
insert into pmt_role_author (role_id, author_id, operation_id) select 10, id, 9 from pmt_author where id between 2851 and 2899;

-- Knowledge: the two sorts the code names (15 knowledge base on knt_zhinnan, 16 question base on
-- knt_wenti), the fields of their record tables, and the menu
insert into knt_repsort (id, pid, name, template, rtable) values (15, 0, '知识库', '1', 'knt_zhinnan');
insert into knt_repsort (id, pid, name, template, rtable) values (16, 0, '问题库', '1', 'knt_wenti');
insert into knt_workbasic (id, tabName, fieldChName, fieldEnName, fieldType, fieldLen, fieldNull, fieldPrimaryKey, formType, fieldArea, fieldCodeId, fieldShow)
    values (2731, 'knt_zhinnan', '编号', 'ID', 'int', '10', 'not null', '1', '8', '0', '0', '1'),
           (2732, 'knt_zhinnan', '标题', 'NAME', 'varchar', '100', 'null', '0', '1', '1', '0', '0'),
           (2733, 'knt_zhinnan', '关键词', 'KEYWORDS', 'varchar', '100', 'null', '0', '1', '2', '0', '0'),
           (2734, 'knt_zhinnan', '摘要', 'DEPICT', 'varchar', '500', 'null', '0', '1', '3', '0', '1'),
           (2735, 'knt_zhinnan', '内容', 'CONTENT', 'text', '4000', 'null', '0', '1', '4', '0', '1'),
           (2736, 'knt_zhinnan', '有效期', 'AVAILABLETIME', 'varchar', '20', 'null', '0', '1', '5', '0', '1'),
           (2737, 'knt_zhinnan', '录入时间', 'CREATTIME', 'varchar', '20', 'null', '0', '8', '6', '0', '1'),
           (2738, 'knt_zhinnan', '下载', 'DOWNLOADS', 'varchar', '20', 'null', '0', '8', '7', '0', '1');
insert into knt_workbasic (id, tabName, fieldChName, fieldEnName, fieldType, fieldLen, fieldNull, fieldPrimaryKey, formType, fieldArea, fieldCodeId, fieldShow)
    select id + 10, 'knt_wenti', fieldChName, fieldEnName, fieldType, fieldLen, fieldNull, fieldPrimaryKey, formType, fieldArea, fieldCodeId, fieldShow
    from knt_workbasic where tabName = 'knt_zhinnan';
insert into tot_e_url (id, name, p_id, px, url) values (2720, '知识库', 360, 28, null);
insert into tot_e_url (id, name, p_id, px, url) values (2721, '知识库维护', 2720, 1, '/module/knowledge/windex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2722, '知识审核', 2720, 2, '/module/knowledge/exameindex.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2723, '知识首页', 2720, 3, '/module/knowledge/indexRep.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2724, '知识问答库', 2720, 4, '/module/kntdatabase/indexQue.ehtm');
insert into tot_e_url (id, name, p_id, px, url) values (2725, '知识编辑', 2720, 5, '/module/kntdatabase/editQue.ehtm');
insert into pmt_author (id, node_id, node_name, operation_id, parent_node_id, state)
    select id, id, name, 5, p_id, 0 from tot_e_url where id between 2720 and 2729;
insert into pmt_role_author (role_id, author_id, operation_id) select 10, id, 9 from pmt_author where id between 2720 and 2729;
