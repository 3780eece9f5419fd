package shop.much.yanwei;

import org.android.agoo.mezu.MeizuPushReceiver;

//魅族推送接收
public class MeizuTestReceiver extends MeizuPushReceiver
{
}
