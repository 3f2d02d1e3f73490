/*
 * Fills marquee and barrage widgets with lines of congratulation text. Each line names a masked,
 * freshly generated user id and either a prize name or a coin amount. The IS_SKIN flag from
 * ConfigManager picks which fixed array of prize names the normal marquee and the barrage use.
 * Each marquee filler hands its lines to MyMarqueeView.startWithList and then sets a click
 * listener that opens ExchangeDetailActivity whichever item is tapped. barrageData instead pairs
 * each line with an entry from the RandomImgBean list.
 */
package com.pritania.util;

import android.content.Context;
import android.content.Intent;

import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.config.ConfigManager;
import com.pritania.entity.ClockInBean;
import com.pritania.entity.RandomImgBean;
import com.pritania.widget.MyMarqueeView;
import com.pritania.widget.barrage.Barrage;
import com.pritania.widget.barrage.BarrageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MarqueeHelper {

    /**
     * Builds exactly seven lines, one per prize name in the chosen array. CommonUtil.genUid is
     * called anew for each line, so the masked users differ from line to line. The two branches
     * differ only in that array, and the loop bound of 7 matches the length of both arrays.
     */
    public static void normalMarqueeData(Context context, MyMarqueeView tv_marquee){
        List<String> infos = new ArrayList<>();
        if (ConfigManager.getInstance().getIS_SKIN()) {
            String[] names = new String[]{"萌熊伴侣", "阿斯顿马丁-金", "战令典藏进阶卡", "荣耀水晶",
                    "孙悟空-全息碎影", "浪客战士", "精英手册豪华版"};
            for (int i = 0; i < 7; i++) {
                infos.add(String.format("恭喜用户%s兑换%s", DesensitizationUtils.getShowName(CommonUtil.genUid()), names[i]));
            }
            tv_marquee.startWithList(infos);
            // The listener ignores position and text, so every item opens the same exchange detail
            // screen. The context must be able to start an activity.
            tv_marquee.setOnItemClickListener((position, textView) -> {
                Intent intent = new Intent();
                intent.setClass(context, ExchangeDetailActivity.class);
                context.startActivity(intent);
            });
        } else {
            String[] names = new String[]{"Apple iPhone 13 Pro", "Apple iPad Pro 2021款", "兔兔草莓", "洛丽塔 爱丽丝",
                    "小牛电动车智能锂电电动车", "HUAWEI Mate 40Pro", "汉服 晚来风"};

            for (int i = 0; i < 7; i++) {
                infos.add(String.format("恭喜用户%s兑换%s", DesensitizationUtils.getShowName(CommonUtil.genUid()), names[i]));
            }
            tv_marquee.startWithList(infos);
            tv_marquee.setOnItemClickListener((position, textView) -> {
                Intent intent = new Intent();
                intent.setClass(context, ExchangeDetailActivity.class);
                context.startActivity(intent);
            });
        }
    }


    /**
     * Always yields ten lines, whatever the list size. For example, a list of three beans gives
     * their three names first and then seven lines with the default prize. Only the first ten
     * beans are read, and the list must not be null, since size is called on it.
     */
    public static void listMarqueeData(Context context, MyMarqueeView tv_marquee, List<ClockInBean> list){
        List<String> info = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // 列表不足十项时使用默认奖品名
            String name = "特斯拉-珍珠白";
            // size >= i + 1 is the same as index i existing in the list.
            if (list.size() >= (i + 1)) {
                name = list.get(i).getName();
            }
            info.add(String.format("恭喜 %s 成功获得 %s", DesensitizationUtils.getShowName(CommonUtil.genUid()), name));
        }

        tv_marquee.startWithList(info);
        tv_marquee.setOnItemClickListener((position, textView) -> {
            Intent intent = new Intent();
            intent.setClass(context, ExchangeDetailActivity.class);
            context.startActivity(intent);
        });

    }

    /**
     * Produces fourteen lines: eleven random ones from the loop (i runs from 0 through 10
     * inclusive), one fixed slogan inserted right after the sixth random line, and then a fixed
     * line plus the slogan again at the end. A new Random is made on each call, so the amounts
     * change every time this runs.
     */
    public static void scoreMarqueeData(Context context, MyMarqueeView tv_marquee){
        List<String> infos = new ArrayList<>();
        Random random = new Random();
        for (int i = 0; i <= 10; i++) {
            // useValue is a multiple of 10 from 10 to 500. The price is 100 times that, e.g. 30
            // gives 300 and 30000.
            int useValue = (random.nextInt(50) + 1) * 10;
            int exchangePrice = useValue * 100;
            infos.add(String.format("用户%s刚刚共用%d活跃度，兑换了%d金币",
                    DesensitizationUtils.getShowName(CommonUtil.genUid()), useValue, exchangePrice));
            // Adding the slogan when i is 5 puts it at index 6 of the list, between the sixth and
            // seventh random lines.
            if (i == 5) {
                infos.add("七天轻松拿10000金币");
            }
        }

        // This closing line uses fixed amounts, 300 and 20000, rather than the loop's ratio of 100
        // to 1.
        infos.add(String.format("用户%s用%d活跃度，兑换了%d金币",
                DesensitizationUtils.getShowName(CommonUtil.genUid()), 300, 20000));
        infos.add("七天轻松拿10000金币");

        tv_marquee.startWithList(infos);
        tv_marquee.setOnItemClickListener((position, textView) -> {
            Intent intent = new Intent();
            intent.setClass(context, ExchangeDetailActivity.class);
            context.startActivity(intent);
        });
    }

    /**
     * An empty list leaves the view untouched.
     */
    public static void barrageData(RandomImgBean data, BarrageView barrage_view){
        // The number of barrages is the smaller of MAX_NUM and the image list size. With 4 images,
        // 4 lines are built from names[0] to names[3]; with 20 images only 11 are built. MAX_NUM
        // equals the length of the names array in each branch, so names[i] stays in range.
        if (ConfigManager.getInstance().getIS_SKIN()) {
            int MAX_NUM = 11;
            String[] names = new String[]{"浪漫波比", "阿斯顿马丁-金", "孙悟空-全息碎影", "迷你币1000个", "阿斯顿马丁-金",
                    "特斯拉-珍珠白", "武则天-倪克斯神谕", "孙悟空-全息碎影", "阿斯顿马丁-金", "孙悟空-全息碎影", "武则天-倪克斯神谕"};
            ArrayList<Barrage> sentenceList = new ArrayList<>();
            if (MAX_NUM >= data.getList().size()) {
                MAX_NUM = data.getList().size();
            }
            for (int i = 0; i < MAX_NUM; i++) {
                // Each barrage pairs its text with the image entry at the same index, so text and
                // image stay matched by position.
                Barrage barrage = new Barrage(
                        String.format("恭喜用户%s获得%s", DesensitizationUtils.getShowName(CommonUtil.genUid()), names[i]),
                        data.getList().get(i));
                sentenceList.add(barrage);
            }
            if (sentenceList.size() > 0) {
                // The view gets the stop flag, then the new list, then the start call, in that
                // order, each time there is at least one line.
                barrage_view.setStop(true);
                barrage_view.setSentenceList(sentenceList);
                barrage_view.startBarrageView();
            }
        } else {
            // Same flow as the other branch, but with seven names, so at most seven barrages are
            // built.
            int MAX_NUM = 7;
            String[] names = new String[]{"Apple iPhone 13 Pro", "Apple iPad Pro 2021款", "兔兔草莓", "洛丽塔 爱丽丝",
                    "小牛电动车智能锂电电动车", "HUAWEI Mate 40Pro", "汉服 晚来风"};

            ArrayList<Barrage> sentenceList = new ArrayList<>();
            if (MAX_NUM >= data.getList().size()) {
                MAX_NUM = data.getList().size();
            }
            for (int i = 0; i < MAX_NUM; i++) {
                Barrage barrage = new Barrage(
                        String.format("恭喜用户%s获得%s", DesensitizationUtils.getShowName(CommonUtil.genUid()), names[i]),
                        data.getList().get(i));
                sentenceList.add(barrage);
            }
            if (sentenceList.size() > 0) {
                barrage_view.setStop(true);
                barrage_view.setSentenceList(sentenceList);
                barrage_view.startBarrageView();
            }
        }
    }
}
