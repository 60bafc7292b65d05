// Stands in for the app's server, which can't be had: the data the stand-in server starts with.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static server.StandInServer.rec;

final class Seed {
    private static final int[] COLOURS = {0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D, 0xBA68C8, 0x4DB6AC, 0xF06292, 0x90A4AE};
    private static final LocalDateTime BASE = LocalDateTime.of(2024, 5, 1, 8, 0);

    private Seed() {
    }

    static void fill(StandInServer s) {
        users(s);
        companies(s);
        discounts(s);
        notices(s);
        processes(s);
        requests(s, s.repairs, "repair_id", "get_time", 24,
                new String[]{"空调不制冷", "水龙头漏水", "灯管不亮", "门锁损坏", "网络断开", "马桶堵塞", "窗户关不上", "插座没电"});
        requests(s, s.complaints, "complaint_id", "complaint_time", 23,
                new String[]{"噪音扰民", "公共区域卫生差", "电梯等待时间长", "停车位被占用", "保安服务态度差", "空调温度过低", "快递乱放", "楼道有人吸烟"});
    }

    private static String time(int hours) {
        return BASE.plusHours(hours).format(StandInServer.TIME);
    }

    private static String pic(StandInServer s, int w, int h, int n) {
        return s.addPic("seed", png(w, h, COLOURS[n % COLOURS.length]));
    }

    private static void users(StandInServer s) {
        String[][] u = {
                {"13800000001", "张三", "1", "星辰科技有限公司", "12", "1203", "m"},
                {"13800000002", "李四", "2", "星辰科技有限公司", "12", "1208", "f"},
                {"13800000003", "王物业", "3", "物业服务中心", "1", "101", "m"},
                {"13800000004", "赵维修", "4", "物业服务中心", "1", "102", "m"}};
        for (int i = 0; i < u.length; i++) {
            s.users.add(rec("user_id", String.valueOf(i + 1), "name", u[i][1], "nickname", u[i][1], "phone", u[i][0],
                    "password", "123456", "company", u[i][3], "floor", u[i][4], "room", u[i][5],
                    "company_phone", "020-8800000" + (i + 1), "authority", u[i][2], "id_card", "44010019900101000" + (i + 1),
                    "avatar", "", "gender", u[i][6], "join_date", time(-720 + i), "score", String.valueOf(100 * (i + 1)),
                    "build_name", "", "build_num", "", "audit", "1"));
        }
        for (String id : new String[]{"2", "3", "21", "24"}) {
            s.reads.add(id + ":13800000001");
        }
    }

    private static void companies(StandInServer s) {
        String[][] c = {
                {"S", "-1", "B101", "鲜果时光水果店", "零售"}, {"S", "-1", "B102", "老街面馆", "餐饮"},
                {"S", "1", "101", "晨光咖啡", "餐饮"}, {"S", "1", "105", "悦读书店", "零售"},
                {"S", "2", "203", "优品服饰", "零售"}, {"S", "3", "301", "健身工坊", "运动"},
                {"A", "2", "A201", "华信银行", "金融"}, {"A", "10", "A1001", "远航物流有限公司", "物流"},
                {"A", "12", "A1203", "星辰科技有限公司", "科技"}, {"A", "12", "A1208", "明德律师事务所", "法律"},
                {"A", "15", "A1501", "蓝海广告传媒", "传媒"}, {"B", "2", "B201", "安心诊所", "医疗"},
                {"B", "10", "B1002", "云端网络科技", "科技"}, {"B", "20", "B2001", "恒通会计事务所", "财务"},
                {"B", "30", "B3005", "乐学教育培训", "教育"}, {"B", "30", "B3010", "绿洲设计工作室", "设计"}};
        for (int i = 0; i < c.length; i++) {
            int id = i + 1;
            s.companies.add(rec("company_id", id, "company_name", c[i][3], "classes", c[i][4], "build_name", c[i][0],
                    "floor", c[i][1], "room", c[i][2], "linkman1", "陈经理", "linkman2", id % 2 == 0 ? "刘主管" : "",
                    "linkman3", "", "company_phone1", "020-8600" + (1000 + id),
                    "company_phone2", id % 2 == 0 ? "1390000" + (1000 + id) : "", "company_phone3", "",
                    "logo", pic(s, 96, 96, id)));
        }
    }

    private static void discounts(StandInServer s) {
        String[] t = {"咖啡买一送一", "健身月卡八折", "午餐套餐特惠", "书店满100减20", "服饰换季五折", "水果店会员日",
                "面馆新品尝鲜", "超市周末特价", "洗车服务优惠", "花店节日特惠", "烘焙新品九折", "影院团购优惠",
                "美甲店开业特惠", "眼镜店配镜优惠", "亲子乐园门票优惠", "茶饮第二杯半价", "健康体检套餐", "家政保洁优惠"};
        for (int i = 0; i < t.length; i++) {
            int id = i + 1;
            s.discounts.add(rec("onsale_id", id, "title", t[i],
                    "details", t[i] + "，活动期间凭本页面到店即可享受，详情请咨询商户。", "addtime", time(id * 6),
                    "url", id % 3 == 0 ? "/page/onsale" + id + ".html" : "",
                    "picAddr1", pic(s, 320, 160, id), "picAddr2", id % 2 == 0 ? pic(s, 320, 160, id + 1) : "",
                    "picAddr3", id % 4 == 0 ? pic(s, 320, 160, id + 2) : ""));
        }
    }

    private static void notices(StandInServer s) {
        // {title, audience authority, options, assign}
        String[][] n = {
                {"电梯例行保养通知", "0", "0", ""}, {"消防演练通知", "0", "0", ""}, {"会员积分兑换说明", "1", "0", ""},
                {"停水检修通知", "0", "0", ""}, {"停电检修通知", "0", "0", ""}, {"企业年检材料提交", "2", "0", ""},
                {"中秋节活动预告", "0", "0", ""}, {"停车场收费调整", "0", "0", ""}, {"会员专属停车优惠", "1", "0", ""},
                {"空调系统清洗通知", "0", "0", ""}, {"大堂装修公告", "0", "0", ""}, {"快递收发点搬迁", "0", "0", ""},
                {"公司管理人员会议", "2", "0", ""}, {"绿化修剪通知", "0", "0", ""}, {"外墙清洗通知", "0", "0", ""},
                {"业主满意度调查", "1", "0", ""}, {"防台风安全提示", "0", "0", ""}, {"垃圾分类宣传", "0", "0", ""},
                {"星辰科技办公区维修安排", "0", "1", "星辰科技有限公司"}, {"门禁卡更换通知", "0", "0", ""},
                {"网络线路升级", "0", "0", ""}, {"租约续签说明", "2", "0", ""}, {"张三先生包裹待领取", "0", "2", "13800000001"},
                {"国庆假期安排", "0", "0", ""}, {"健身房会员开放", "1", "0", ""}, {"周末市集活动", "0", "0", ""},
                {"春节值班安排", "0", "0", ""}};
        for (int i = 0; i < n.length; i++) {
            int id = i + 1;
            s.notices.add(rec("notice_id", id, "title", n[i][0],
                    "details", n[i][0] + "：请各位租户留意相关安排，如有疑问请联系物业服务中心。",
                    "authority", n[i][1], "options", Integer.parseInt(n[i][2]), "assign", n[i][3],
                    "picAddr", id % 3 == 0 ? pic(s, 240, 160, id) : "", "picAddr2", id % 6 == 0 ? pic(s, 240, 160, id + 3) : "",
                    "picAddr3", "", "addtime", time(id * 5)));
        }
    }

    private static void processes(StandInServer s) {
        String[] t = {"营业执照办理", "入驻登记", "装修申请", "车位申请", "门禁卡办理", "访客登记", "搬入登记", "搬出放行",
                "广告位申请", "加班空调申请", "发票领取", "水电费缴纳", "会议室预订", "快递代收登记", "钥匙借用", "消防审批",
                "租赁合同签订"};
        String[] keys = {"picAddr", "picAddr2", "picAddr3", "picAddr4", "picAddr5", "picAddr6"};
        for (int i = 0; i < t.length; i++) {
            int id = i + 1;
            Map<String, Object> p = rec("process_id", id, "title", t[i],
                    "details", t[i] + "：请携带相关材料到物业服务中心（广场1楼101）办理。", "addtime", time(id * 4));
            for (int k = 0; k < keys.length; k++) {
                p.put(keys[k], k < id % 7 ? pic(s, 240, 320, id + k) : "");
            }
            s.processes.add(p);
        }
    }

    /** Repairs or complaints: every 6th in A塔, every 8th (else) in B塔, the rest in 广场; every 5th by 13800000002. */
    private static void requests(StandInServer s, List<Map<String, Object>> list, String idKey, String timeKey,
                                 int count, String[] titles) {
        for (int id = 1; id <= count; id++) {
            String building = id % 6 == 0 ? "A塔" : id % 8 == 0 ? "B塔" : "广场";
            Map<String, Object> u = s.users.get(id % 5 == 0 ? 1 : 0);
            String[] pics = new String[3];
            for (int k = 0; k < 3; k++) {
                pics[k] = k < id % 4 ? pic(s, 200, 200, id + k) : "";
            }
            list.add(rec(idKey, id, "title", titles[id % titles.length], "details", "请尽快安排处理，谢谢。（第" + id + "号）",
                    "phone", u.get("phone"), "name", u.get("name"), "address", (id % 9 + 1) + "楼" + (100 + id) + "室",
                    "build_name", building, timeKey, time(id * 3), "handle", id % 4 == 2 ? "2" : id % 7 == 0 ? "1" : "0",
                    "owner", u.get("phone"), "picAddr1", pics[0], "picAddr2", pics[1], "picAddr3", pics[2]));
        }
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) {
        try {
            byte[] row = new byte[1 + w * 3];
            for (int x = 0; x < w; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(head);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", head.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
